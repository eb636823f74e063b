package com.valrebex.live.ui.screens.capture.handler

import android.content.res.Resources

/**
 * Height to width of the 16:9 camera frame held upright.
 */
private const val BOUNDARY_RATIO = 16f / 9f

/**
 * True when the display is taller than the 16:9 boundary (e.g. 1080x2340), so a 9:16 frame
 * fills its height and is cut at the sides; false (e.g. 1536x2048) when it fills the width and
 * is cut at the top and bottom.
 */
fun isMoreBoundaryRatio(): Boolean {
    val metrics = Resources.getSystem().displayMetrics
    return metrics.heightPixels.toFloat() / metrics.widthPixels > BOUNDARY_RATIO
}
