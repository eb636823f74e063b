/*
 * Type token for RtmpDestinationViewModel; its superType feeds Kodein's typeToken for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import org.kodein.type.TypeReference

class RtmpDestinationViewModelToken : TypeReference<RtmpDestinationViewModel>()
