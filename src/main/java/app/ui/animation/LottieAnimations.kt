package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

/**
 * Play Lottie animation set in [AnimationDataWrapper] on specified [lottieAnimationView]
 *
 * @param lottieAnimationView view on which animation will be played
 * @param animation [AnimationDataWrapper]
 */
fun playAnimation(lottieAnimationView: LottieAnimationView, animation: AnimationDataWrapper) {
    lottieAnimationView.repeatCount = animation.repeatCount
    // Loads on the calling thread; value is null if loading fails, so the next line throws.
    val composition = LottieCompositionFactory.fromAssetSync(lottieAnimationView.context, animation.path)
            .value
    lottieAnimationView.setComposition(composition!!)
    lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator?) {
            // The view stays disabled while playing, so it ignores touch input until the end.
            lottieAnimationView.isEnabled = false
        }

        override fun onAnimationEnd(animator: Animator?) {
            lottieAnimationView.isEnabled = true
            lottieAnimationView.removeAnimatorListener(this)
        }
    })
    lottieAnimationView.playAnimation()
}

/**
 * Play animations one by one with specified repeat count
 *
 * @param lottieAnimationView view on which animation will be played
 * @param animations [List] of [AnimationDataWrapper]
 */
fun playSequence(lottieAnimationView: LottieAnimationView, animations: List<AnimationDataWrapper>) {
    var index = 0

    // Cancelled before the listener below is added, so the cancel's end event does not advance the
    // index.
    lottieAnimationView.cancelAnimation()
    lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator?) {
            // For example, with two animations, the first end moves to index 1 and the second end
            // stops the chain.
            index++
            if (index < animations.size)
                playAnimation(lottieAnimationView, animations[index])
            else
                lottieAnimationView.removeAnimatorListener(this)
        }

        override fun onAnimationCancel(animator: Animator?) {
            lottieAnimationView.removeAnimatorListener(this)
        }
    })
    // An empty list throws here.
    playAnimation(lottieAnimationView, animations[index])
}
