package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import k.e.b.i_2

/**
 * Carries VmPrivacyListViewModel, the type that VmPrivacyListViewModelFactory returns.
 */
class VmPrivacyListViewModelTypeToken : i_2<VmPrivacyListViewModel>()
