/*
 * Type token for YtPrivacyListViewModel, read through superType to bind or resolve it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import org.kodein.type.TypeReference

class YtPrivacyListViewModelToken : TypeReference<YtPrivacyListViewModel>()
