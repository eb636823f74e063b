/*
 * A text banner that opens by animating its height from zero to a fixed dimension. It stays for
 * ten seconds, then closes, becomes GONE and has its text cleared. showMessage is the only public
 * entry point. isShowing, the single AnimatorSet and the delayed hide runnable are shared state,
 * so a new message cancels any running animation and restarts the timer.
 */
package com.valrebex.live.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.live.core.R
import app.display.NoOpAnimatorListener

class CaptureNotificationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isShowing = false
    private var animatorSet = AnimatorSet()
    private val hideRunnable = Runnable { hideNotification() }
    private val collapsedHeight = resources.getDimension(R.dimen.capture_notification_height).toInt()

    // Runs after every height animation; clears the view unless a message is being shown.
    private fun hideIfNotShowing() {
        if (!isShowing) {
            visibility = View.GONE
            text = null
        }
    }

    private fun hideNotification() {
        collapse()
    }

    private fun collapse() {
        // isShowing is cleared before animating so the end listener hides the view. Removing the
        // runnable keeps a replaced message's timer from collapsing its successor.
        isShowing = false
        removeCallbacks(hideRunnable)
        animateHeight(collapsedHeight, 0)
    }

    private fun displayMessage(message: String) {
        isShowing = true
        visibility = View.VISIBLE
        text = message
        animateHeight(0, collapsedHeight)
        // collapse has removed any earlier callback, so only one ten-second timer is pending.
        postDelayed(hideRunnable, AUTO_HIDE_DELAY_MS)
    }

    fun showMessage(message: String) {
        // For an active message, collapse runs here mainly to drop its timer. displayMessage then
        // cancels that collapse and reopens from zero, and because isShowing is true again, the
        // view stays visible.
        if (isShowing) {
            hideNotification()
        }
        displayMessage(message)
    }

    private fun animateHeight(fromHeight: Int, toHeight: Int) {
        // Cancelling fires the old animator's end listener. The caller has already updated
        // isShowing, so the listener acts on the new state.
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        layoutParams.height = fromHeight
        requestLayout()

        val heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
        heightAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val height = valueAnimator.animatedValue as Int
                layoutParams.height = height
                requestLayout()
            }
        })

        heightAnimator.addListener(object : NoOpAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                hideIfNotShowing()
            }
        })

        animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(heightAnimator)
            start()
        }
    }

    companion object CaptureCompanion {
        private const val AUTO_HIDE_DELAY_MS = 10_000L
    }
}
