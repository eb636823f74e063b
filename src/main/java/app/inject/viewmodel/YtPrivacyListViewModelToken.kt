package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import k.e.b.i_2

/**
 * The subclass keeps YtPrivacyListViewModel as a generic argument readable despite erasure.
 */
class YtPrivacyListViewModelToken : i_2<YtPrivacyListViewModel>()
