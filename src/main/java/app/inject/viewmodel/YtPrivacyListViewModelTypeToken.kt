package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import k.e.b.i_2

/**
 * Subclassing keeps YtPrivacyListViewModel in the class metadata despite erasure.
 */
class YtPrivacyListViewModelTypeToken : i_2<YtPrivacyListViewModel>()
