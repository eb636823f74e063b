/*
 * Fades a view in or out over 250 ms and remembers the last requested visibility, so a repeated
 * request for the same state does nothing. A request that arrives while a fade is running is
 * dropped, not queued. Fading in decelerates and fading out accelerates.
 */
package app.ui.animation

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * Helper class to automate and store fade in/out animation
 */
class FadeAnimator {

    private var visible = false
    /**
     * Set from the animation listener, not when fade is called.
     */
    private var animating = false

    fun fade(view: View, isVisible: Boolean) {
        // visible is updated before the animation runs, so it holds the target state, not what is
        // on screen.
        if (!animating && visible != isVisible) {
            visible = isVisible

            val animation: AlphaAnimation
            val interpolator: BaseInterpolator
            if (isVisible) {
                animation = AlphaAnimation(0.0f, 1.0f)
                interpolator = DecelerateInterpolator()
            } else {
                animation = AlphaAnimation(1.0f, 0.0f)
                interpolator = AccelerateInterpolator()
            }
            animation.interpolator = interpolator
            animation.duration = DURATION_MS

            val animationSet = AnimationSet(true)
            animationSet.addAnimation(animation)
            // Without fillAfter, the view would snap back to its original alpha when the animation
            // ends.
            animationSet.fillAfter = true

            animationSet.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation?) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}

            })

            // Assigning the animation does not start it here; it runs when the view is next drawn.
            view.animation = animationSet
        }
    }

    companion object {
        const val DURATION_MS: Long = 250
    }
}
