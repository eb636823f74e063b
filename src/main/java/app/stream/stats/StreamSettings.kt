/*
 * Open base settings that hold the camera lens facing and the stream quality.
 */
package app.stream.stats

import com.valrebex.live.ui.screens.capture.model.Quality

open class StreamSettings(val lensFacing: Int, val quality: Quality)
