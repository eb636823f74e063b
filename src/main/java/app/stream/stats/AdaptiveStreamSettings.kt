/*
 * Protocol stream settings extended with a slow-connection ratio, a BitrateStats range and a
 * duration; all the other values are passed up unchanged.
 */
package app.stream.stats

import app.event.prepare.PreparedVimeoEventResult
import app.live.recorder.StreamProtocol
import com.valrebex.live.ui.screens.capture.model.Quality

open class AdaptiveStreamSettings(lensFacing: Int, quality: Quality, protocol: StreamProtocol?, preparedVimeoEventResult: PreparedVimeoEventResult?, val slowConnectionRatio: Float, val bitrateRange: BitrateStats, val duration: Long): ProtocolStreamSettings(lensFacing, quality, protocol, preparedVimeoEventResult)
