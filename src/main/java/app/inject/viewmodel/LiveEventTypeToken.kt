package app.inject.viewmodel

import app.live.recorder.RecorderErrorDelegate
import k.e.b.i_2

/**
 * The name says LiveEvent, but the recorded type argument is RecorderErrorDelegate.
 */
class LiveEventTypeToken : i_2<RecorderErrorDelegate>()
