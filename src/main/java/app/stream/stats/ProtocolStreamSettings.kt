/*
 * Adds an optional stream protocol and an optional prepared Vimeo event result to the base lens
 * and quality settings.
 */
package app.stream.stats

import app.event.prepare.PreparedVimeoEventResult
import app.live.recorder.StreamProtocol
import com.valrebex.live.ui.screens.capture.model.Quality

open class ProtocolStreamSettings(lensFacing: Int, quality: Quality, val protocol: StreamProtocol?, val vimeoEventResult: PreparedVimeoEventResult?) : StreamSettings(lensFacing, quality)
