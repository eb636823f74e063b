package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import k.e.b.i_2

/**
 * The subclass keeps FbPrivacyListViewModel as a generic argument readable despite erasure.
 */
class FbPrivacyListViewModelToken : i_2<FbPrivacyListViewModel>()
