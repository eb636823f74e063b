/*
 * Implements every AnimatorListener callback as a no-op, so open subclasses override only the
 * callbacks they need.
 */
package app.display

import android.animation.Animator

open class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) = Unit
    override fun onAnimationEnd(animation: Animator?) = Unit
    override fun onAnimationCancel(animation: Animator?) = Unit
    override fun onAnimationStart(animation: Animator?) = Unit
}
