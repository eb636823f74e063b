/*
 * Type token for VmPrivacyListViewModel, exposing that class through superType for DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import org.kodein.type.TypeReference

class VmPrivacyListViewModelToken : TypeReference<VmPrivacyListViewModel>()
