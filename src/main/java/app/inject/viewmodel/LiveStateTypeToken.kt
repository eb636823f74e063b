package app.inject.viewmodel

import app.live.recorder.BooleanStateEvent
import k.e.b.i_2

/**
 * The name says LiveState, but the recorded type argument is BooleanStateEvent.
 */
class LiveStateTypeToken : i_2<BooleanStateEvent>()
