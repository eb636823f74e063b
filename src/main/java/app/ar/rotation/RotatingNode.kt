/*
 * Spins a Sceneform node continuously around its vertical axis by driving its localRotation with
 * an ObjectAnimator. The animator is built and started when the node activates, and it is
 * cancelled and dropped when the node deactivates. On each frame, onUpdate compares speed with the
 * last applied value. On a change it either pauses at zero or rescales the duration while keeping
 * the node's current position in the turn.
 */
package app.ar.rotation

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.QuaternionEvaluator
import com.google.ar.sceneform.math.Vector3

class RotatingNode : Node() {
    companion object {
        const val DEFAULT_SPEED = 0.2f
    }
    var speed = DEFAULT_SPEED
    var degrees = 90f

    private var animator: ObjectAnimator? = null
    private var lastSpeed = DEFAULT_SPEED

    private fun createAnimator(): ObjectAnimator {
        // Node's setLocalRotation method accepts Quaternions as parameters.
        // First, set up orientations that will animate a circle.
        val orientation1 =
            Quaternion.axisAngle(Vector3(0f, 1f, 0f), 0f)
        val orientation2 =
            Quaternion.axisAngle(Vector3(0f, 1f, 0f), 120f)
        val orientation3 =
            Quaternion.axisAngle(Vector3(0f, 1f, 0f), 240f)
        val orientation4 =
            Quaternion.axisAngle(Vector3(0f, 1f, 0f), 360f)
        return ObjectAnimator().apply {
            // The circle is split into three 120-degree steps, so the evaluator always has
            // neighbouring orientations to interpolate between.
            setObjectValues(orientation1, orientation2, orientation3, orientation4)

            // Next, give it the localRotation property.
            propertyName = "localRotation"

            // Use Sceneform's QuaternionEvaluator.
            setEvaluator(QuaternionEvaluator())

            //  Allow rotationAnimation to repeat forever
            setRepeatCount(ObjectAnimator.INFINITE)
            setRepeatMode(ObjectAnimator.RESTART)
            interpolator = LinearInterpolator()
            setAutoCancel(true)
        }
    }

    /** Returns the appropriate animation duration based on the rotation properties.  */
    private fun computeDurationMillis(): Long {
        // One full turn lasts 360000 / (degrees * speed) ms. With the defaults 90 and 0.2 that is
        // 360000 / 18 = 20000 ms, and doubling speed to 0.4 halves it to 10000 ms.
        return (360000 / (degrees * speed)).toLong()
    }

    override fun onActivate() {
        // Stops a second activation from starting another animator while one is already running.
        if (animator != null) {
            return
        }
        animator = createAnimator().apply {
            setTarget(this@RotatingNode)
            setDuration(computeDurationMillis())
            start() // Start automatically.
        }
    }

    override fun onDeactivate() {
        animator?.cancel()
        animator = null
    }

    override fun onUpdate(frameTime: FrameTime?) {
        val localRotationAnimator = animator ?: return
        // lastSpeed starts equal to the default speed, so nothing happens until speed is set to a
        // different value.
        if (speed == lastSpeed) {
            return
        }

        if (speed == 0f) {
            // Pause
            localRotationAnimator.pause()
        } else {
            // Resume undoes an earlier pause at zero speed. The fraction is read before the
            // duration changes and restored afterwards, because a new duration alone would move
            // the node to a different point in the turn.
            localRotationAnimator.resume()
            val animatedFraction = localRotationAnimator.animatedFraction
            localRotationAnimator.duration = computeDurationMillis()
            localRotationAnimator.setCurrentFraction(animatedFraction)
        }

        lastSpeed = speed
    }
}
