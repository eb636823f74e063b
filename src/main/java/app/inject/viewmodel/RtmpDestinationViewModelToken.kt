package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import k.e.b.i_2

/**
 * The subclass keeps RtmpDestinationViewModel as a generic argument readable despite erasure.
 */
class RtmpDestinationViewModelToken : i_2<RtmpDestinationViewModel>()
