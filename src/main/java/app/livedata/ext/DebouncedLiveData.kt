/*
 * Delivers at most one value per DEBOUNCE_MILLIS window and drops the rest, then hands accepted
 * values to SingleLiveEvent for one-time delivery.
 */
package app.livedata.ext

import android.os.CountDownTimer
import androidx.annotation.MainThread

class DebouncedLiveData<T> : SingleLiveEvent<T>() {
    companion object {
        const val DEBOUNCE_MILLIS = 300L
    }

    var blocked = false

    private val timer = object : CountDownTimer(DEBOUNCE_MILLIS, DEBOUNCE_MILLIS) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            blocked = false
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        if (blocked) return

        // Restarting the timer opens a new window: with sets at 0, 100 and 350 ms, the 100 ms set
        // is dropped and the 350 ms set passes.
        blocked = true
        timer.cancel()
        timer.start()
        super.setValue(t)
    }
}
