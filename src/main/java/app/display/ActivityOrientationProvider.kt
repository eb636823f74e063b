/*
 * Turns accelerometer callbacks into a stream of display rotation values and exposes the
 * activity's current rotation, coarse orientation and rotation lock. The sensor reading itself is
 * never used: each accelerometer event only triggers a fresh call to getRotation, and a value is
 * emitted when it differs from the previous emission. observeRotation registers its listener when
 * subscribed and unregisters it when disposed, so the sensor is active only while someone
 * observes.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import android.view.WindowManager
import io.reactivex.Observable

class ActivityOrientationProvider(
    private val activity: Activity
) : OrientationProvider {

    /**
     * Fetched once at construction, but getRotation still reads defaultDisplay on every call, so
     * each result reflects the current display.
     */
    private val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    override fun observeRotation(): Observable<Int> =
        Observable.create<Int> { emitter ->
            var lastEmitted: Int? = null

            val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            // On a device without an accelerometer the stream errors at once and no listener is
            // registered.
            if (sensor == null) {

                emitter.onError(Exception("Sensor not found exception"))

                return@create
            }

            val sensorEventListener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    when (event.sensor.type) {
                        Sensor.TYPE_ACCELEROMETER -> {
                            val rotation = getRotation()

                            // Example: the display turns from ROTATION_0 to ROTATION_90, so
                            // getRotation goes from 90 to 180 and 180 is emitted once; later
                            // events that still yield 180 are dropped.
                            if (lastEmitted == null || lastEmitted != rotation) {
                                lastEmitted = rotation

                                emitter.onNext(lastEmitted!!)
                            }
                        }
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                    // Accuracy changes are ignored.
                }
            }

            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_UI)

            // Tying unregistration to disposal stops sensor callbacks once the subscriber goes
            // away.
            emitter.setCancellable { sensorManager.unregisterListener(sensorEventListener) }
        }

    override fun setRotationAllowed(rotationAllowed: Boolean) {
        // USER lets rotation follow the device and the user's settings; LOCKED keeps whatever
        // orientation is current.
        activity.requestedOrientation = if (rotationAllowed) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    override fun getRotation(): Int {
        var degrees = 0

        // An unrecognised rotation leaves degrees at 0. After the offset the range is 90 to 360
        // with no wrap, so ROTATION_270 yields 360, not 0.
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        // Display rotation is offset by a fixed 90 degrees.
        return (degrees + 90)
    }

    override fun getOrientation(): ScreenOrientation {
        val orientation =
            activity.resources.configuration.orientation

        // ORIENTATION_UNDEFINED and any other value fall back to PORTRAIT.
        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.PORTRAIT
        }
    }
}
