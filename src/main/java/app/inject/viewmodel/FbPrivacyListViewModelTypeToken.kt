package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import k.e.b.i_2

/**
 * Subclassing keeps FbPrivacyListViewModel in the class metadata despite erasure.
 */
class FbPrivacyListViewModelTypeToken : i_2<FbPrivacyListViewModel>()
