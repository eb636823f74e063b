/*
 * Finds the tab layout and its height dimension, and builds translationY animators between 0 and
 * that height for subclasses to start. Slide-out moves the tabs down by their full height, and
 * slide-in reverses it.
 */
package app.ui.animation

import android.animation.ObjectAnimator
import android.app.Activity
import app.R
import com.google.android.material.tabs.TabLayout

abstract class BaseTabAnimator constructor(activity: Activity) {
    private val tabLayout = activity.findViewById<TabLayout>(R.id.tab_layout)
    val tabHeight: Float = activity.resources.getDimension(R.dimen.tab_layout_height)
    abstract fun slideOut()
    abstract fun slideIn()
    fun createSlideOutAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(tabLayout, "translationY", 0f, tabHeight)
    }

    fun createSlideInAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(tabLayout, "translationY", tabHeight, 0f)
    }
}
