package app.inject.viewmodel

import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import k.e.b.i_2

/**
 * The subclass keeps EndBroadcastShownEventDelegate as a generic argument readable despite
 * erasure.
 */
class EndBroadcastShownEventDelegateToken : i_2<EndBroadcastShownEventDelegate>()
