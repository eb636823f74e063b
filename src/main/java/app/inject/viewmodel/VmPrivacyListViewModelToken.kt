package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import k.e.b.i_2

/**
 * The subclass keeps VmPrivacyListViewModel as a generic argument readable despite erasure.
 */
class VmPrivacyListViewModelToken : i_2<VmPrivacyListViewModel>()
