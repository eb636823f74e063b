/*
 * Connects an AR camera fragment, which serves as the camera controller, to a reactive stream of
 * camera events and errors. attachFragment must run first: it reads the back camera's
 * characteristics, passes them to the fragment and stores the fragment as the controller that
 * every later call uses. openCamera opens the controller inside an Observable and keeps that
 * subscription's emitter, so the error callbacks push ErrorState items into the same stream.
 * Disposing the subscription pauses the controller. The cameraOpened flag holds back gestures,
 * resets and light changes until the camera has been opened.
 */
package camera.session

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES
import android.hardware.camera2.CameraCharacteristics.LENS_FACING
import android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
import android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.Surface
import app.analytics.di.LiveAnalyticsReporter
import app.camera.CameraException
import app.camera.CameraSelector
import app.camera.CameraState2
import app.camera.capture.callback.CameraController
import app.camera.capture.callback.CameraErrorListener
import app.camera.capture.callback.CameraParams
import app.camera.render.CameraConfig
import app.interactors.ErrorState
import app.interactors.State
import app.interactors.Success
import camera.session.CameraEvent.CharacteristicsChanged
import camera.session.CameraEvent.StateChanged
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.capture.ArCameraFragment
import com.valrebex.live.ui.screens.capture.CameraGestureHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class Camera2Session(
    private val cameraManager: CameraManager,
    private val analyticsReporter: LiveAnalyticsReporter
) : CameraSession, CameraErrorListener {
    private lateinit var cameraController: CameraController

    /**
     * Set by each openCamera subscription and null until then, so errors reported before any
     * subscription are dropped.
     */
    private var resultSubject: ObservableEmitter<State<CameraEvent>>? = null
    private var cameraOpened = false
    /**
     * Last applied settings, stored as a copy so the next change can be reported as old against
     * new.
     */
    private var settingsConfig = CameraSettingsConfig()

    override fun onCameraError(cause: CameraException) {
        // Errors go out as onNext items rather than onError, so the subscription keeps running
        // after them.
        resultSubject?.onNext(ErrorState(cause))
    }

    override fun onUnexpectedError(cause: Throwable) {
        resultSubject?.onNext(ErrorState(cause))
    }

    override fun onCameraAccessError(cause: CameraAccessException) {
        resultSubject?.onNext(ErrorState(cause))
    }

    override fun loadNextRenderable() {
        cameraController.loadNextCompositeRenderable()
    }

    override fun onCameraGesture(action: CameraGestureHelper.CameraAction) {
        // Gestures that arrive before the camera opens are neither applied nor reported.
        if (!cameraOpened) return
        when (action) {
            is CameraGestureHelper.CameraAction.Zoom -> cameraController.setZoom(action.rect)
            is CameraGestureHelper.CameraAction.Exposure -> cameraController.setExposure(action.brightness)
        }

        // Only gestures marked finished are sent to analytics.
        if (action.actionFinished) {
            analyticsReporter.reportCameraGesture(action)
        }
    }

    override fun attachFragment(arCameraFragment: ArCameraFragment) {
        val cameraId = CameraSelector.getBackCameraId(cameraManager)
        // Throws if no back camera id is found.
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId!!)
        arCameraFragment.setCameraCharacteristics(cameraCharacteristics)
        cameraController = arCameraFragment
    }

    override fun resetCamera() {
        // Before the camera opens (no AR fragment attached yet, e.g. back without the camera
        // permission) there is nothing to reset.
        if (cameraOpened) cameraController.reset()
    }

    override fun openCamera(surfaces: List<Surface>): Observable<State<CameraEvent>> {
        return Observable.create { emitter ->
            resultSubject = emitter
            // The emitter is stored before opening, so errors raised during openCamera reach this
            // subscriber.
            cameraController.openCamera(surfaces)
            cameraOpened = true
            // Characteristics are read after opening, and a null result throws here.
            val cameraCharacteristics = cameraController.getCameraCharacteristics()!!
            applyFpsRange(cameraCharacteristics)
            emitter.onNext(Success(CharacteristicsChanged(cameraCharacteristics)))
            // Disposing the subscription pauses the controller.
            emitter.setCancellable { cameraController.onPauseController() }
        }
    }

    override fun applySettings(settings: CameraSettingsConfig) {
        analyticsReporter.reportSettingsChanges(settingsConfig, settings)
        settingsConfig = settings.copy()
        // The controller exists once the camera is open; CaptureViewModel applies the settings
        // again on the camera's messages after that.
        if (cameraOpened) cameraController.setLight(settings.lightEnabled)
    }

    override fun buildCameraConfig(cameraCharacteristics: CameraCharacteristics?): CameraConfig {
        // When no characteristics are passed, the controller's are used, which requires
        // attachFragment to have run.
        val cc = cameraCharacteristics ?: cameraController.getCameraCharacteristics()
        return if (cc != null) {
            val map = cc.get(SCALER_STREAM_CONFIGURATION_MAP)!!
            val previewSizes = map.getOutputSizes(SurfaceTexture::class.java)
            // The preview stays fixed at 1280x720, while the largest 16:9 SurfaceTexture size
            // becomes the high-resolution input.
            val recorderSize = selectPreviewSize(previewSizes)
            CameraConfig(
                previewVideoSize = previewSize,
                inputHighResVideoSize = recorderSize,
                sensorOrientation = cc[SENSOR_ORIENTATION]!!,
                cameraFacing = cc[LENS_FACING]!!
            )
        } else {
            CameraConfig()
        }
    }

    companion object {
        val previewSize = Size(1280, 720)
    }

    // Picks the largest 16:9 size, falling back to the first one.
    private fun selectPreviewSize(sizes: Array<Size>): Size {
        // An empty array throws here. Example: given 1440x1080, 1280x720 and 1920x1080,
        // 1440*9/16=810 fails, and 1920x1080 wins over 1280x720 with area 2073600. Integer
        // division also lets 1366x768 pass, because 12294/16 rounds down to 768.
        var chosenSize = sizes[0]
        var maxSize = 0
        for (sz in sizes) {
            if (sz.width * 9 / 16 == sz.height) {
                val size = sz.height * sz.width
                if (size > maxSize) {
                    chosenSize = sz
                    maxSize = size
                }
            }
        }
        return chosenSize
    }

    private fun emitCharacteristics(cameraParams: CameraParams) {
        resultSubject?.onNext(Success(CharacteristicsChanged(cameraParams.cameraCharacteristics)))
    }

    private fun emitState(state: CameraState2) {
        // Opening ends the stream with onComplete, and every other state goes out as StateChanged.
        if (state is CameraState2.Opening) {
            resultSubject?.onComplete()
        } else {
            resultSubject?.onNext(Success(StateChanged(state)))
        }
    }

    private fun applyFpsRange(cameraCharacteristics: CameraCharacteristics) {
        val ranges =
            cameraCharacteristics[CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES] ?: return
        // Keeps the ranges whose upper bound is 30 fps and takes the one with the highest lower
        // bound, so [15,30] and [30,30] give [30,30]. If none match, the controller's range is
        // left unchanged.
        val range = ranges
            .filter { it.upper == 30 }
            .maxByOrNull { it.lower }
        if (range != null) {
            cameraController.setFpsRange(range)
        }
    }
}
