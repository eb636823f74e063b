/*
 * Runs the base tab animators and, on each frame, sets the controls guideline's end offset to the
 * part of the tab layout still on screen.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.app.Activity
import androidx.constraintlayout.widget.Guideline
import app.R

class GuidelineAnimator(activity: Activity) : BaseTabAnimator(activity) {
    private val controlsGuideline: Guideline = activity.findViewById(R.id.controls_bottom_guideline)
    private fun setGuidelineOffset(offset: Int) {
        controlsGuideline.setGuidelineEnd(offset)
    }

    override fun slideOut() {
        val tabAnimator = createSlideOutAnimator()
        tabAnimator.addUpdateListener { updatedAnimator: ValueAnimator ->
            val offset = (tabHeight - (updatedAnimator.animatedValue as Float).toInt()).toInt()
            setGuidelineOffset(offset)
        }
        tabAnimator.start()
    }

    override fun slideIn() {
        val tabAnimator = createSlideInAnimator()
        tabAnimator.addUpdateListener { updatedAnimator: ValueAnimator ->
            val offset = (tabHeight - (updatedAnimator.animatedValue as Float).toInt()).toInt()
            setGuidelineOffset(offset)
        }
        tabAnimator.start()
    }
}
