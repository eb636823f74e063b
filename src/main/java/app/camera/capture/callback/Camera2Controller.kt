package app.camera.capture.callback

import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.Face
import android.util.Pair
import android.util.Range
import android.view.Surface
import app.camera.CameraCaptureSessionData as CaptureSessionData
import app.camera.CameraException
import app.camera.CameraSelector
import app.camera.CameraSessionFactory
import app.camera.CameraState
import app.camera.CameraState2
import app.camera.CameraState2.Closed
import app.camera.CameraState2.Opening
import app.camera.CameraState.StateError
import app.camera.CameraState.StateInitial
import f.c.b0
import f.c.g0
import f.c.g1.e_2
import f.c.u0.b_2
import f.c.x0.c_2
import f.c.x0.g_2
import f.c.x0.h_2
import f.c.x0.o
import f.c.x0.r
import java.util.ArrayList
import kotlin.Unit

class Camera2Controller private constructor(
    private val cameraManager: CameraManager,
    val settings: CameraSettings
) : CameraController {

    private var cameraInfo: CameraParams? = null

    private val disposables = b_2()
    private val paramChanges = e_2.o8<Any>()
    private val pauseSignal = e_2.o8<Any>()
    private val surfacesSubject = e_2.o8<List<Surface>>()
    private val releaseSignal = e_2.o8<Any>()

    private var surfaces: MutableList<Surface> = ArrayList()

    private val cameraStateStream: b0<Pair<CameraState2, CameraDevice>>
    private val deviceStream: b0<CameraDevice>
    private val deviceReadyStream: b0<Unit>
    private val sessionStateStream: b0<Pair<CameraState, CameraCaptureSession>>
    private val sessionStream: b0<CameraCaptureSession>
    private val sessionCloseStream: b0<CameraCaptureSession>
    private val requestStream: b0<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>>
    private val captureStateStream: b0<CaptureSessionData>

    private fun resetDisposables() {
        disposables.e()
    }

    /**
     * Without cameraInfo, or when the mode is not listed, the builder keeps the template's focus
     * mode.
     */
    private fun applyAutoFocus(builder: CaptureRequest.Builder) {
        val characteristics = cameraInfo?.cameraCharacteristics
        val availableModes = characteristics?.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
        if (availableModes != null && availableModes.contains(3)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, 3)
        }
    }

    private fun initCamera(notifyParamsChanges: Boolean = true) {
        try {
            val id = CameraSelector.getBackCameraId(cameraManager)
            if (id == null) {
                settings.errorListener?.onUnexpectedError(
                    IllegalStateException("Can't find any camera")
                )
            } else {
                val info = createCameraInfo(id, notifyParamsChanges)
                applyCharacteristics(info)
            }
        } catch (e: Throwable) {
            settings.errorListener?.onUnexpectedError(e)
        }
    }

    fun onRelease() {
        // Current characteristics are written back to settings before the release chain closes the
        // session and switches camera.
        cameraInfo?.let { settings.applyCharacteristics(it.cameraCharacteristics) }
        releaseSignal.onNext(this)
    }

    /**
     * cameraInfo is always null at this point, so construction always looks up the back camera. A
     * failed lookup goes to errorListener instead of being thrown.
     */
    init {
        if (cameraInfo == null) {
            initCamera()
        }

        val openDeviceSignal = surfacesSubject.j2()

        val surfaceStream = openDeviceSignal
            .O(::setupSurfaces)
            .N1()
            .i5()

        val deviceStateStream: b0<Pair<CameraState2, CameraDevice>> = surfaceStream
            .j2()
            .N1()
            .l2(o {
                cameraInfo?.let {
                    CameraSessionFactory.openCamera(it.cameraId, cameraManager)
                        .g4(EmptyOnError())
                }
            })
            .i5()

        this.cameraStateStream = deviceStateStream

        val openDeviceStream: b0<CameraDevice> = deviceStateStream
            .h2(PairTypeCDeviceFilter())
            .A3(PairDeviceExtractor())
            .i5()
        this.deviceStream = openDeviceStream

        val readyStream: b0<Unit> = deviceStateStream
            .h2(PairTypeAFilter())
            .A3(PairToUnit())
            .i5()
        this.deviceReadyStream = readyStream

        val sessionPairStream: b0<Pair<CameraState, CameraCaptureSession>> = openDeviceStream
            .Y1(IgnoreDeviceConsumer())
            .l2(o { device ->
                CameraSessionFactory.createSession(device, surfaces)
                    .g4(EmptyOnErrorPair())
            })
            .i5()
        this.sessionStateStream = sessionPairStream

        val sessionStream: b0<CameraCaptureSession> = sessionPairStream
            .Y1(IgnorePairConsumer())
            .h2(PairTypeCFilter())
            .A3(PairSessionExtractor())
            .i5()
        this.sessionStream = sessionStream

        val sessionCloseSignal: b0<CameraCaptureSession> = sessionPairStream
            .Y1(IgnorePairConsumerB())
            .h2(PairTypeBFilter())
            .A3(PairSessionSelector())
            .i5()
        this.sessionCloseStream = sessionCloseSignal

        val requestPairStream: b0<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>> = sessionStream
            .Y1(IgnoreSessionConsumer())
            .A3(o { session ->
                session to buildRequest(session, surfaces)
            })
            .i5()
        this.requestStream = requestPairStream

        val captureSessionStream: b0<CaptureSessionData> = requestPairStream
            .Y1(IgnoreRequestPairConsumer())
            .l2(o { pair -> CameraSessionFactory.startRepeating(pair.first, pair.second, settings) })
            .i5()
        this.captureStateStream = captureSessionStream
    }

    private fun applyCharacteristics(info: CameraParams?) {
        info?.cameraCharacteristics?.let { characteristics ->
            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)?.let {
                settings.onAwbLockChanged?.invoke(it)
            }

            val stabilizationModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
            // Stabilization is enabled when any mode is listed and disabled for an empty list. A
            // missing key leaves the setting unchanged.
            if (stabilizationModes != null) {
                settings.setVideoStabilization(stabilizationModes.isNotEmpty())
            }

            // The crop region starts at the full active array; setZoom later replaces it.
            characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)?.let {
                settings.setCropRegion(it)
            }
        }
        // This is assigned after settings are updated, and a null info clears cameraInfo.
        cameraInfo = info
    }

    /**
     * settings always receive the surfaces. The list used for sessions and requests is only filled
     * when a camera was found, and is empty otherwise.
     */
    private fun setupSurfaces(surfaces: List<Surface>) {
        settings.setSurfaces(surfaces)
        // Cleared before filling, so a second openCamera replaces the earlier surfaces instead of
        // adding to them.
        this.surfaces.clear()
        if (cameraInfo != null) {
            for (surface in surfaces) {
                this.surfaces.add(surface)
            }
        }
    }

    private fun subscribeStreams() {
        // Clearing first means repeated calls from openCamera and refreshCharacteristics never
        // leave older subscriptions running beside the new ones.
        resetDisposables()

        disposables.d(
            // On release: close the session and its device, then switch to the other camera
            b0.h0(captureStateStream, releaseSignal, KeepSessionData())
                .j2()
                .N1()
                .Y1(IgnoreStateConsumerA())
                .Y1(StateSessionCloser())
                .l2(o<CaptureSessionData, g0<out CameraCaptureSession>> { sessionCloseStream })
                .Y1(SessionDeviceCloser())
                .l2(o<CameraCaptureSession, g0<out Unit>> { deviceReadyStream })
                .F5(g_2<Unit> {
                    refreshCharacteristics()
                }, g_2<Throwable> { e ->
                    e.message
                    handleError(e)
                }),
            // On pause: close the device, then report the state and drop the subscriptions
            b0.h0(captureStateStream, pauseSignal, KeepStateCombiner())
                .j2()
                .N1()
                .Y1(IgnoreStateConsumerB())
                .Y1(StateDeviceCloser())
                .l2(o<CaptureSessionData, g0<out Unit>> { deviceReadyStream })
                .F5(g_2<Unit> {
                    // Pause reports Opening and drops every subscription, including this one. A
                    // later openCamera must subscribe again.
                    settings.onCameraStateChanged?.invoke(Opening)
                    resetDisposables()
                }, g_2<Throwable> { e ->
                    handleError(e)
                }),
            // Forward detected faces
            captureStateStream
                .Y1(g_2<CaptureSessionData> { data ->
                    val result = data.captureResult
                    val faceDetectMode = result.get(CaptureResult.STATISTICS_FACE_DETECT_MODE)
                    val faces: Array<Face>? = result.get(CaptureResult.STATISTICS_FACES)
                    // Faces are forwarded only when the result carries both the face list and the
                    // detect mode.
                    if (faces != null && faceDetectMode != null) {
                        settings.onFacesDetected?.invoke(faces)
                    }
                })
                .F5(NoOpStateConsumer(), g_2<Throwable> { e ->
                    e.stackTrace.toString()
                    handleError(e)
                }),
            // Re-issue the repeating request when parameters change
            b0.g0(requestStream, captureStateStream, paramChanges, RequestPairSelector())
                .l2(o<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>, g0<out CaptureSessionData>> { (session, builder) ->
                    CameraSessionFactory.startRepeating(session, builder, settings)
                })
                .F5(IgnoreStateConsumerC(), g_2<Throwable> { e ->
                    handleError(e)
                })
        )
    }

    /**
     * Autofocus is applied before the targets are added. Every current surface becomes a target of
     * the preview request.
     */
    private fun buildRequest(session: CameraCaptureSession, surfaces: List<Surface>): CaptureRequest.Builder {
        val builder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        applyAutoFocus(builder)
        surfaces.forEach { builder.addTarget(it) }
        return builder
    }

    /**
     * reset passes false, so reloading the camera does not call onCameraParamsChanged again.
     */
    private fun createCameraInfo(id: String, notifyParamsChanges: Boolean = true): CameraParams {
        val characteristics = cameraManager.getCameraCharacteristics(id)
        val info = CameraParams(id, characteristics)

        if (notifyParamsChanges) {
            settings.onCameraParamsChanged?.invoke(info)
        }

        return info
    }

    /**
     * All subscriptions are dropped before the listener is told. After any stream error nothing
     * more flows until openCamera or a camera switch subscribes again.
     */
    private fun handleError(throwable: Throwable) {
        resetDisposables()
        settings.errorListener?.let {
            when (throwable) {
                is CameraAccessException -> it.onCameraAccessError(throwable)
                is CameraException -> it.onCameraError(throwable)
                else -> it.onUnexpectedError(throwable)
            }
        }
    }

    /**
     * Order matters. Drop the old subscriptions, load the camera other than the current cameraId,
     * replace cameraInfo, subscribe again, and only then push the stored surfaces so the new
     * subscriptions receive them.
     */
    private fun refreshCharacteristics() {
        resetDisposables()

        try {
            // getOtherCameraId is given the outgoing id, so this must run before
            // applyCharacteristics overwrites cameraInfo.
            val characteristics = createCameraInfo(
                CameraSelector.getOtherCameraId(cameraManager, cameraInfo?.cameraId)!!
            )
            applyCharacteristics(characteristics)
            subscribeStreams()

            settings.restoreState()?.let { surfacesSubject.onNext(it) }
        } catch (t: CameraAccessException) {
            handleError(t)
        }
    }

    override val cameraCharacteristics: CameraCharacteristics?
        get() = cameraInfo?.cameraCharacteristics

    override val cameraType: Int?
        get() = cameraInfo?.cameraCharacteristics?.get(CameraCharacteristics.LENS_FACING)

    override fun onPauseController() {
        pauseSignal.onNext(this)
    }

    /**
     * Subscriptions are set up before the surfaces are pushed, so the surfaces reach the new
     * subscriptions.
     */
    override fun openCamera(readySurfaces: List<Surface>) {
        subscribeStreams()
        surfacesSubject.onNext(readySurfaces)
    }

    override fun reset() {
        initCamera(false)
    }

    override fun setExposure(exposure: Int) {
        settings.setExposure(exposure)
        paramChanges.onNext(Any())
    }

    override fun setFpsRange(range: Range<Int>) {
        val message = "setFpsRange : $range"
        settings.setFpsRange(range)
        // The emitted value is ignored by RequestPairSelector, so any object works as a change
        // signal.
        paramChanges.onNext(range)
    }

    override fun setLight(lightEnabled: Boolean) {
        settings.setLightEnabled(lightEnabled)
        // Settings always store the flag. The running request is only re-issued when cameraType
        // equals 1.
        if (cameraType == 1) {
            paramChanges.onNext(lightEnabled)
        }
    }

    override fun setZoom(zoomRect: Rect) {
        settings.setCropRegion(zoomRect)
        paramChanges.onNext(Any())
    }

    /**
     * The throwable is never inspected; every open failure maps to the same b0.e2() result.
     */
    internal class EmptyOnError : o<Throwable, g0<out Pair<CameraState2, CameraDevice>>> {
        override fun apply(e: Throwable): g0<Pair<CameraState2, CameraDevice>> = b0.e2()
    }

    internal class PairTypeAFilter : r<Pair<CameraState2, CameraDevice>> {
        override fun test(t: Pair<CameraState2, CameraDevice>) = t.first is Opening
    }

    internal class PairTypeBFilter : r<Pair<CameraState, CameraCaptureSession>> {
        override fun test(t: Pair<CameraState, CameraCaptureSession>) = t.first is StateError
    }

    internal class PairTypeCFilter : r<Pair<CameraState, CameraCaptureSession>> {
        override fun test(t: Pair<CameraState, CameraCaptureSession>) = t.first is StateInitial
    }

    internal class PairTypeCDeviceFilter : r<Pair<CameraState2, CameraDevice>> {
        override fun test(t: Pair<CameraState2, CameraDevice>) = t.first is Closed
    }

    internal class PairDeviceExtractor : o<Pair<CameraState2, CameraDevice>, CameraDevice> {
        override fun apply(t: Pair<CameraState2, CameraDevice>): CameraDevice = t.second
    }

    internal class PairSessionExtractor : o<Pair<CameraState, CameraCaptureSession>, CameraCaptureSession> {
        override fun apply(t: Pair<CameraState, CameraCaptureSession>): CameraCaptureSession = t.second
    }

    internal class PairSessionSelector : o<Pair<CameraState, CameraCaptureSession>, CameraCaptureSession> {
        override fun apply(t: Pair<CameraState, CameraCaptureSession>): CameraCaptureSession = t.second
    }

    /**
     * The pair is dropped and Unit is returned, so downstream only learns that a matching state
     * occurred.
     */
    internal class PairToUnit : o<Pair<CameraState2, CameraDevice>, Unit> {
        override fun apply(t: Pair<CameraState2, CameraDevice>) {
            t.second
        }
    }

    /**
     * Every session failure maps to b0.e2(), whatever the throwable.
     */
    internal class EmptyOnErrorPair : o<Throwable, g0<out Pair<CameraState, CameraCaptureSession>>> {
        override fun apply(e: Throwable): g0<Pair<CameraState, CameraCaptureSession>> = b0.e2()
    }

    internal class IgnoreDeviceConsumer : g_2<CameraDevice> {
        override fun accept(t: CameraDevice) {}
    }

    internal class IgnorePairConsumer : g_2<Pair<CameraState, CameraCaptureSession>> {
        override fun accept(t: Pair<CameraState, CameraCaptureSession>) {}
    }

    internal class IgnorePairConsumerB : g_2<Pair<CameraState, CameraCaptureSession>> {
        override fun accept(t: Pair<CameraState, CameraCaptureSession>) {}
    }

    internal class IgnoreRequestPairConsumer : g_2<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>> {
        override fun accept(t: kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>) {}
    }

    internal class IgnoreSessionConsumer : g_2<CameraCaptureSession> {
        override fun accept(t: CameraCaptureSession) {}
    }

    /**
     * Only the session and builder pair is passed on. The capture data and the change value act
     * purely as triggers.
     */
    internal class RequestPairSelector : h_2<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>, CaptureSessionData, Any, kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>> {
        override fun apply(
            t1: kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>,
            t2: CaptureSessionData,
            t3: Any
        ) = t1
    }

    /**
     * The pause signal's value is discarded; the current capture data is kept.
     */
    internal class KeepStateCombiner : c_2<CaptureSessionData, Any?, CaptureSessionData> {
        override fun apply(t1: CaptureSessionData, t2: Any?) = t1
    }

    /**
     * The release signal's value is discarded; the current capture data is kept.
     */
    internal class KeepSessionData : c_2<CaptureSessionData, Any?, CaptureSessionData> {
        override fun apply(t1: CaptureSessionData, t2: Any?) = t1
    }

    /**
     * Closes only the capture session; its device is closed later, once the session-close stream
     * emits.
     */
    internal class StateSessionCloser : g_2<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) = t.captureSession.close()
    }

    /**
     * Closes the device directly, without closing the session first.
     */
    internal class StateDeviceCloser : g_2<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) = t.captureSession.device.close()
    }

    internal class SessionDeviceCloser : g_2<CameraCaptureSession> {
        override fun accept(t: CameraCaptureSession) = t.device.close()
    }

    internal class IgnoreStateConsumerC : g_2<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    internal class IgnoreStateConsumerA : g_2<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    internal class IgnoreStateConsumerB : g_2<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    internal class NoOpStateConsumer : g_2<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    /**
     * The same CameraSettings object is handed to the controller, so setters called after build
     * still change it.
     */
    class Builder(private val cameraManager: CameraManager) {
        val settings = CameraSettings()

        fun setErrorListener(errorListener: CameraErrorListener?): Builder {
            settings.errorListener = errorListener
            return this
        }

        /**
         * Listen camera params changed
         */
        fun setCameraListener(listener: (CameraParams) -> Unit): Builder {
            settings.onCameraParamsChanged = listener
            return this
        }

        /**
         * Listen camera state changes
         */
        fun setStateListener(listener: (CameraState2) -> Unit): Builder {
            settings.onCameraStateChanged = listener
            return this
        }

        fun build(): CameraController {
            return Camera2Controller(cameraManager, settings)
        }
    }
}
