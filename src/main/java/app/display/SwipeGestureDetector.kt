/*
 * Turns a stream of touch events into vertical swipe reports. A first finger down arms the
 * detector, and extra fingers disarm it while they are down. Each move past a small threshold is
 * measured by angle from the last reference point. A near-vertical step sets swipeDirection and
 * distanceRatio and calls the listener, then becomes the new reference point. The moved flag
 * freezes the armed state from the first real move until the finger lifts.
 */
package app.display

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Detects vertical swipes: moves within 15 degrees of straight up or straight down.
 */
class SwipeGestureDetector(private val listener: SwipeListener? = null) {

    enum class SwipeDirection {
        SWIPE_UP,
        SWIPE_DOWN,
        NONE
    }

    /**
     * Set on ACTION_DOWN and moved to the latest position after every measured step, so angle and
     * distance are per step rather than from the gesture start.
     */
    private val startPoint: PointF = PointF()
    private val currentPoint: PointF = PointF()

    var swipeDirection = SwipeDirection.NONE
        private set
    /**
     * The vertical travel of the last step divided by the view height, so 50 px on a 1000 px view
     * gives 0.05.
     */
    var distanceRatio = 0f
        private set
    var enabled = false
        private set
    /**
     * True from the first move past the threshold until ACTION_UP, and while true setSwipeEnabled
     * changes nothing.
     */
    private var moved = false

    /**
     * Always returns true, so the view consumes every event of the gesture.
     */
    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                setSwipeEnabled(true)
                distanceRatio = 0f
                startPoint.set(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_DOWN -> setSwipeEnabled(false)
            MotionEvent.ACTION_POINTER_UP -> setSwipeEnabled(true)
            MotionEvent.ACTION_UP -> moved = false
            MotionEvent.ACTION_MOVE -> {
                val min: Int = view.viewDpToPx(MIN_SWIPE_DISTANCE)
                // Jitter under the threshold returns before moved is set, so a tiny wobble does
                // not freeze the enabled state.
                if (isShortMove(min, event)) return true
                moved = true
                detectSwipe(view, event)
            }
        }
        return true
    }

    private fun setSwipeEnabled(enabled: Boolean) {
        if (moved) return
        this.enabled = enabled
    }

    private fun detectSwipe(view: View, event: MotionEvent) {
        if (!enabled) return
        //get the angle of move
        val angle = atan2(
            (event.y - startPoint.y).toDouble(),
            (event.x - startPoint.x).toDouble()
        )
            .toFloat()
        // Shifts atan2's range of -180 to 180 into 0 to 360, and because screen y grows downward,
        // straight up lands near 270 and straight down near 90.
        var degrees = Math.toDegrees(angle.toDouble())
        degrees += 360.0
        degrees %= 360.0
        //get the swipe distance relative to the view height
        distanceRatio = (event.y - startPoint.y).absoluteValue / view.height
        //for calculate the direction of move
        when {
            // A move from (100,200) to (102,150) gives atan2(-50,2), about -87.7 degrees, then
            // 272.3 after the shift, which is 2.3 from 270, so the step is SWIPE_UP.
            270.minus(degrees).absoluteValue <= 15 -> {
                swipeDirection = SwipeDirection.SWIPE_UP
                listener?.onSwipe(this)
            }
            90.minus(degrees).absoluteValue <= 15 -> {
                swipeDirection = SwipeDirection.SWIPE_DOWN
                listener?.onSwipe(this)
            }
        }
        // Reset even when neither direction matched, so a sideways step still becomes the next
        // reference.
        startPoint.set(event.x, event.y)
    }

    private fun isShortMove(minDistanceInPx: Int, event: MotionEvent): Boolean {
        currentPoint.set(event.x, event.y)
        return distanceBetween(
            currentPoint,
            startPoint
        ) < minDistanceInPx
    }

    private fun distanceBetween(p1: PointF, p2: PointF): Float {
        return sqrt(
            (p2.x - p1.x).toDouble().pow(2.0) + (p2.y - p1.y).toDouble().pow(2.0)
        ).toFloat()
    }

    interface SwipeListener {
        fun onSwipe(detector: SwipeGestureDetector)
    }

    companion object {
        private const val MIN_SWIPE_DISTANCE = 6.25f //in dp
    }
}
