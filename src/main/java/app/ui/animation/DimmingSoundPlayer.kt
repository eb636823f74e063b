/*
 * Plays a quiet sound clip while showing a dimming view at full opacity, then hides the view after
 * 100 ms. A call to play is ignored while a clip is playing or the 100 ms window is open. The
 * available flag guards the window and the stopped flag guards the player. The Handler is built on
 * the constructing thread, so the delayed restore runs on that thread's looper.
 */
package app.ui.animation

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import app.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Plays a short sound while briefly dimming a background view
 */
class DimmingSoundPlayer(
        private val context: Context,
        private val dimBackground: View
) {
    private val available = AtomicBoolean(true)
    private val stopped = AtomicBoolean(true)
    private var mediaPlayer: MediaPlayer? = null

    private fun startPlayer() {
        if (mediaPlayer == null) {
            stopped.set(false)
            mediaPlayer = MediaPlayer.create(context, R.raw.dim_sound)?.apply {
                setVolume(VOLUME, VOLUME)
            }
            mediaPlayer?.apply {
                // Releasing on completion sets stopped back to true, which play needs before it
                // can start again.
                setOnCompletionListener { releasePlayer() }
                start()
            }
        }
    }

    fun play() {
        // Example: a call 50 ms after a previous one finds available false and does nothing.
        if (available.get() && stopped.get()) {
            available.set(false)
            restartPlayback()
            handler.postDelayed(restoreCallback, DELAY_MILLIS)
        }
    }

    fun stop() {
        releasePlayer()
        handler.removeCallbacks(restoreCallback)
    }

    private fun releasePlayer() {
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
            stopped.set(true)
        }
    }

    private fun restartPlayback() {
        startPlayer()
        restoreView()
    }

    private fun restoreView() {
        // The view stays opaque until restoreCallback sets alpha to zero and reopens play.
        dimBackground.alpha = 1f
        handler.removeCallbacks(restoreCallback)
    }

    private var restoreCallback: () -> Unit = {
        dimBackground.alpha = 0f
        available.set(true)
    }

    companion object {
        const val VOLUME = 0.04f
        const val DELAY_MILLIS = 100L
    }

    val handler = Handler()
}
