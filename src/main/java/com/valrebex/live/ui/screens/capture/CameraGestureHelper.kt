package com.valrebex.live.ui.screens.capture

import android.graphics.Rect

/**
 * Camera gestures on the preview, handed to the camera session as [CameraAction]s.
 */
class CameraGestureHelper {

    /**
     * [valuePercent] is how far the gesture has moved the setting, from 0 to 100;
     * [actionFinished] is true for the last update of a gesture.
     */
    sealed class CameraAction(val valuePercent: Int, val actionFinished: Boolean) {
        /**
         * [rect] is the crop region that the zoom level gives.
         */
        class Zoom(val rect: Rect, valuePercent: Int, actionFinished: Boolean) :
            CameraAction(valuePercent, actionFinished)

        /**
         * [brightness] is the exposure compensation to apply.
         */
        class Exposure(val brightness: Int, valuePercent: Int, actionFinished: Boolean) :
            CameraAction(valuePercent, actionFinished)
    }
}
