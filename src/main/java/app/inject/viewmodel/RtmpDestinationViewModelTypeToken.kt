package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import k.e.b.i_2

/**
 * Carries RtmpDestinationViewModel, the type that RtmpDestinationViewModelFactory returns.
 */
class RtmpDestinationViewModelTypeToken : i_2<RtmpDestinationViewModel>()
