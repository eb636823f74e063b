package app.camera

import android.annotation.SuppressLint
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.util.Pair
import android.view.Surface
import app.camera.capture.callback.CameraSettings
import io.reactivex.Observable

/**
 * The camera2 callbacks of opening a device, configuring a session and running its repeating
 * request, as Observables. Callbacks arrive on the Looper of the thread that subscribes.
 */
object CameraSessionFactory {

    /**
     * Emits (Open, device) once the device is open and (Closed, device) when it has been closed,
     * then completes. A device error closes the device and fails with a CameraException.
     */
    @SuppressLint("MissingPermission")
    fun openCamera(cameraId: String, cameraManager: CameraManager): Observable<Pair<CameraState2, CameraDevice>> =
        Observable.create { emitter ->
            cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    emitter.onNext(Pair(CameraState2.Open, camera))
                }

                override fun onClosed(camera: CameraDevice) {
                    emitter.onNext(Pair(CameraState2.Closed, camera))
                    emitter.onComplete()
                }

                override fun onDisconnected(camera: CameraDevice) {
                    // onClosed follows and reports it.
                    camera.close()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    emitter.tryOnError(CameraException(CameraException.CameraErrorReason.fromErrorCode(error)))
                }
            }, null)
        }

    /**
     * Emits (StateReady, session) once the session is configured and (StateClosed, session) when
     * it has been closed, then completes. A failed configuration fails with
     * CreateCaptureSessionException.
     */
    fun createSession(device: CameraDevice, surfaces: List<Surface>): Observable<Pair<CameraState, CameraCaptureSession>> =
        Observable.create { emitter ->
            device.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    emitter.onNext(Pair(CameraState.StateReady, session))
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    emitter.tryOnError(CreateCaptureSessionException(session))
                }

                override fun onClosed(session: CameraCaptureSession) {
                    emitter.onNext(Pair(CameraState.StateClosed, session))
                    emitter.onComplete()
                }
            }, null)
        }

    /**
     * Writes the settings into the builder and makes its request the session's repeating request.
     * Each completed capture is emitted; a failed one fails the stream with
     * CameraCaptureFailedException.
     */
    fun startRepeating(
        session: CameraCaptureSession,
        builder: CaptureRequest.Builder,
        settings: CameraSettings
    ): Observable<CaptureSessionData> =
        Observable.create { emitter ->
            settings.applyAwbMode(builder)
            settings.applyEffectMode(builder)
            settings.applyExposureCompensation(builder)
            settings.applyFaceDetectMode(builder)
            settings.applyFpsRange(builder)
            settings.applyNoiseReduction(builder)
            settings.applyOpticalStabilization(builder)
            settings.applySceneMode(builder)
            settings.applyTonemapMode(builder)
            settings.applyVideoStabilization(builder)
            settings.applyCropRegion(builder)
            // Both write FLASH_MODE; the torch setting, which setLight changes, goes last.
            settings.applyFlashMode(builder)
            settings.applyTorchMode(builder)

            session.setRepeatingRequest(builder.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    emitter.onNext(CaptureSessionData(session, result))
                }

                override fun onCaptureFailed(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    failure: CaptureFailure
                ) {
                    emitter.tryOnError(CameraCaptureFailedException(failure))
                }
            }, null)
        }
}
