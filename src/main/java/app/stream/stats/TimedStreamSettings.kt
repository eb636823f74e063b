/*
 * Stream settings extended with a duration and a size value.
 */
package app.stream.stats

import com.valrebex.live.ui.screens.capture.model.Quality

open class TimedStreamSettings(lensFacing: Int, quality: Quality, val duration: Long, val size: Long): StreamSettings(lensFacing, quality)
