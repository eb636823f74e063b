/*
 * Slides only the tab layout: down by its height to hide it, back to zero to show it.
 */
package app.ui.animation

import android.app.Activity

class TabBarAnimator(activity: Activity) : BaseTabAnimator(activity) {
    override fun slideOut() {
        val tabAnimator = createSlideOutAnimator()
        tabAnimator.start()
    }

    override fun slideIn() {
        val tabAnimator = createSlideInAnimator()
        tabAnimator.start()
    }
}
