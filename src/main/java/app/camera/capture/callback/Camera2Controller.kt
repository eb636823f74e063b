/*
 * Drives one Camera2 camera through opening, session creation, a repeating preview request and
 * closing, using a chain of shared RxJava streams. The constructor looks up the back camera and
 * builds the chain without subscribing to it. openCamera subscribes through subscribeStreams and
 * then pushes the output surfaces, which open the device, create a session on them, build a
 * preview request and start it repeating. The setters only write the shared CameraSettings and
 * signal paramChanges, so the request is issued again. Pause and release close the session or
 * device; any error clears every subscription and goes to the error listener.
 */
package app.camera.capture.callback

import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.Face
import android.util.Pair
import android.util.Range
import android.view.Surface
import app.camera.CaptureSessionData
import app.camera.CameraException
import app.camera.CameraSelector
import app.camera.CameraSessionFactory
import app.camera.CameraState
import app.camera.CameraState2
import app.camera.CameraState2.Closed
import app.camera.CameraState2.Open
import app.camera.CameraState2.Opening
import app.camera.CameraState.StateClosed
import app.camera.CameraState.StateReady
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import kotlin.Unit

/**
 * The constructor is private, so instances come only from Builder and share the CameraSettings
 * object that Builder filled.
 */
class Camera2Controller private constructor(
    private val cameraManager: CameraManager,
    val settings: CameraSettings
) : CameraController {

    /**
     * Set only by applyCharacteristics. While it is null, setupSurfaces keeps no surfaces and the
     * open step has no camera id to open.
     */
    private var cameraInfo: CameraParams? = null

    /**
     * Holds every subscription made by subscribeStreams. Each stage below is shared, so disposing
     * the last subscriber also disconnects the upstream, and the next subscribeStreams starts the
     * chain again from the surfaces step.
     */
    private val disposables = CompositeDisposable()
    /**
     * The emitted value is never read; any emission asks for the repeating request to be started
     * again with the current settings.
     */
    private val paramChanges = PublishSubject.create<Any>()
    /**
     * Like releaseSignal, this is a PublishSubject, so an emission made while subscribeStreams'
     * subscriptions are not live is lost.
     */
    private val pauseSignal = PublishSubject.create<Any>()
    /**
     * The chain reads this with firstElement, so each subscription opens a camera only for the
     * first surfaces list emitted after it.
     */
    private val surfacesSubject = PublishSubject.create<List<Surface>>()
    private val releaseSignal = PublishSubject.create<Any>()

    /**
     * The session and each request target this list, which setupSurfaces fills.
     */
    private var surfaces: MutableList<Surface> = ArrayList()

    /**
     * These stages are built in init and shared, so the several subscriptions in subscribeStreams
     * reuse one device and session instead of each opening their own.
     */
    private val cameraStateStream: Observable<Pair<CameraState2, CameraDevice>>
    private val deviceStream: Observable<CameraDevice>
    private val deviceReadyStream: Observable<Unit>
    private val sessionStateStream: Observable<Pair<CameraState, CameraCaptureSession>>
    private val sessionStream: Observable<CameraCaptureSession>
    private val sessionCloseStream: Observable<CameraCaptureSession>
    private val requestStream: Observable<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>>
    private val captureStateStream: Observable<CaptureSessionData>

    private fun resetDisposables() {
        disposables.clear()
    }

    /**
     * Sets AF mode 3 only when the camera lists that mode. With no camera info or no listed modes,
     * the template's default is kept.
     */
    private fun applyAutoFocus(builder: CaptureRequest.Builder) {
        val characteristics = cameraInfo?.cameraCharacteristics
        val availableModes = characteristics?.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
        if (availableModes != null && availableModes.contains(3)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, 3)
        }
    }

    /**
     * reset passes false, which skips onCameraParamsChanged. Every failure, including a missing
     * back camera, goes to the error listener instead of being thrown, and cameraInfo then keeps
     * its earlier value.
     */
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

    /**
     * Pushes the current characteristics into settings, then emits on releaseSignal. The release
     * subscription turns that into closing the session and device and reopening on the other
     * camera.
     */
    fun onRelease() {
        cameraInfo?.let { settings.applyCharacteristics(it.cameraCharacteristics) }
        releaseSignal.onNext(this)
    }

    init {
        if (cameraInfo == null) {
            initCamera()
        }

        // Nothing in init subscribes; every stage stays idle until subscribeStreams subscribes and
        // surfacesSubject emits.
        val openDeviceSignal = surfacesSubject.firstElement()

        // doAfterSuccess runs setupSurfaces after the list has been handed downstream.
        // createSession reads the surfaces field only once the device reports Open.
        val surfaceStream = openDeviceSignal
            .doAfterSuccess(::setupSurfaces)
            .toObservable()
            .share()

        // Open failures become an empty stream, so a failed open emits nothing and reaches no
        // error handler.
        val deviceStateStream: Observable<Pair<CameraState2, CameraDevice>> = surfaceStream
            .firstElement()
            .toObservable()
            .flatMap(Function {
                cameraInfo?.let {
                    CameraSessionFactory.openCamera(it.cameraId, cameraManager)
                        .onErrorResumeNext(EmptyOnError())
                }
            })
            .share()

        this.cameraStateStream = deviceStateStream

        // Only pairs in the Open state pass their device on to session creation.
        val openDeviceStream: Observable<CameraDevice> = deviceStateStream
            .filter(PairTypeCDeviceFilter())
            .map(PairDeviceExtractor())
            .share()
        this.deviceStream = openDeviceStream

        // Emits once the device reports Closed; the pause and release paths wait on this before
        // continuing.
        val readyStream: Observable<Unit> = deviceStateStream
            .filter(PairTypeAFilter())
            .map(PairToUnit())
            .share()
        this.deviceReadyStream = readyStream

        // Creates the session on the current contents of surfaces. Failures become an empty
        // stream, just as they do for opening.
        val sessionPairStream: Observable<Pair<CameraState, CameraCaptureSession>> = openDeviceStream
            .doOnNext(IgnoreDeviceConsumer())
            .flatMap(Function { device ->
                CameraSessionFactory.createSession(device, surfaces)
                    .onErrorResumeNext(EmptyOnErrorPair())
            })
            .share()
        this.sessionStateStream = sessionPairStream

        // Only sessions reported as StateReady go on to request building.
        val sessionStream: Observable<CameraCaptureSession> = sessionPairStream
            .doOnNext(IgnorePairConsumer())
            .filter(PairTypeCFilter())
            .map(PairSessionExtractor())
            .share()
        this.sessionStream = sessionStream

        // Emits sessions reported as StateClosed; the release path waits on this before it closes
        // the device.
        val sessionCloseSignal: Observable<CameraCaptureSession> = sessionPairStream
            .doOnNext(IgnorePairConsumerB())
            .filter(PairTypeBFilter())
            .map(PairSessionSelector())
            .share()
        this.sessionCloseStream = sessionCloseSignal

        // Builds one new preview builder for each ready session. Keeping the session in the pair
        // lets the parameter subscription restart on the same session with the same builder.
        val requestPairStream: Observable<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>> = sessionStream
            .doOnNext(IgnoreSessionConsumer())
            .map(Function { session ->
                session to buildRequest(session, surfaces)
            })
            .share()
        this.requestStream = requestPairStream

        // Each CaptureSessionData emitted here carries a capture result, which the face
        // subscription reads and which the pause and release paths use as their trigger.
        val captureSessionStream: Observable<CaptureSessionData> = requestPairStream
            .doOnNext(IgnoreRequestPairConsumer())
            .flatMap(Function { pair -> CameraSessionFactory.startRepeating(pair.first, pair.second, settings) })
            .share()
        this.captureStateStream = captureSessionStream
    }

    /**
     * Reads the characteristics and writes them into settings. The active array size replaces
     * cropRegion, so a camera switch discards any zoom rectangle set through setZoom.
     */
    private fun applyCharacteristics(info: CameraParams?) {
        info?.cameraCharacteristics?.let { characteristics ->
            characteristics.get(CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE)?.let {
                settings.onAwbLockChanged?.invoke(it)
            }

            val stabilizationModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
            // Stabilization is enabled when the on mode is listed and disabled otherwise. A
            // missing key leaves the setting unchanged.
            if (stabilizationModes != null) {
                settings.videoStabilization = stabilizationModes.contains(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON)
            }

            characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)?.let {
                settings.cropRegion = it
            }
        }
        // Assigned even when info is null, which clears the current camera.
        cameraInfo = info
    }

    /**
     * settings always receives the new list. The local list is cleared first, so an earlier
     * camera's surfaces are never reused, and it is refilled only when a camera is known.
     */
    private fun setupSurfaces(surfaces: List<Surface>) {
        settings.surfaces = surfaces
        this.surfaces.clear()
        if (cameraInfo != null) {
            for (surface in surfaces) {
                this.surfaces.add(surface)
            }
        }
    }

    /**
     * Clears earlier subscriptions first, so repeated calls never leave two sets running. It must
     * run before surfacesSubject emits, because the subject does not replay.
     */
    private fun subscribeStreams() {
        resetDisposables()

        disposables.addAll(
            // On release: close the session and its device, then switch to the other camera
            Observable.combineLatest(captureStateStream, releaseSignal, KeepSessionData())
                .firstElement()
                .toObservable()
                .doOnNext(IgnoreStateConsumerA())
                .doOnNext(StateSessionCloser())
                .flatMap(Function<CaptureSessionData, ObservableSource<out CameraCaptureSession>> { sessionCloseStream })
                .doOnNext(SessionDeviceCloser())
                .flatMap(Function<CameraCaptureSession, ObservableSource<out Unit>> { deviceReadyStream })
                .subscribe(Consumer<Unit> {
                    // Only reached once the old device has closed, so the next camera opens after
                    // the previous one is released.
                    refreshCharacteristics()
                }, Consumer<Throwable> { e ->
                    e.message
                    handleError(e)
                }),
            // On pause: close the device, then report the state and drop the subscriptions
            Observable.combineLatest(captureStateStream, pauseSignal, KeepStateCombiner())
                .firstElement()
                .toObservable()
                .doOnNext(IgnoreStateConsumerB())
                .doOnNext(StateDeviceCloser())
                .flatMap(Function<CaptureSessionData, ObservableSource<out Unit>> { deviceReadyStream })
                .subscribe(Consumer<Unit> {
                    settings.onCameraStateChanged?.invoke(Opening)
                    resetDisposables()
                }, Consumer<Throwable> { e ->
                    handleError(e)
                }),
            // Forward detected faces
            captureStateStream
                .doOnNext(Consumer<CaptureSessionData> { data ->
                    val result = data.result
                    val faceDetectMode = result.get(CaptureResult.STATISTICS_FACE_DETECT_MODE)
                    val faces: Array<Face>? = result.get(CaptureResult.STATISTICS_FACES)
                    if (faces != null && faceDetectMode != null) {
                        settings.onFacesDetected?.invoke(faces)
                    }
                })
                .subscribe(NoOpStateConsumer(), Consumer<Throwable> { e ->
                    e.stackTrace.toString()
                    handleError(e)
                }),
            // Re-issue the repeating request when parameters change
            Observable.combineLatest(requestStream, captureStateStream, paramChanges, RequestPairSelector())
                .flatMap(Function<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>, ObservableSource<out CaptureSessionData>> { (session, builder) ->
                    CameraSessionFactory.startRepeating(session, builder, settings)
                })
                .subscribe(IgnoreStateConsumerC(), Consumer<Throwable> { e ->
                    handleError(e)
                })
        )
    }

    /**
     * Uses the preview template, applies AF, then adds every surface as a target. An empty surface
     * list yields a builder with no targets.
     */
    private fun buildRequest(session: CameraCaptureSession, surfaces: List<Surface>): CaptureRequest.Builder {
        val builder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        applyAutoFocus(builder)
        surfaces.forEach { builder.addTarget(it) }
        return builder
    }

    /**
     * getCameraCharacteristics failures propagate to the caller. initCamera catches them;
     * refreshCharacteristics catches only CameraAccessException.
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
     * Clears all subscriptions before notifying, so after any error nothing runs until openCamera
     * or a refresh subscribes again. The listener method is chosen by the exception's type.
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
     * Switches to the id that getOtherCameraId returns for the current one and subscribes the
     * streams again. It then re-emits the last surfaces so the new camera opens on them. The !!
     * throws NullPointerException when no id comes back.
     */
    private fun refreshCharacteristics() {
        resetDisposables()

        try {
            val characteristics = createCameraInfo(
                CameraSelector.getOtherCameraId(cameraManager, cameraInfo?.cameraId)!!
            )
            applyCharacteristics(characteristics)
            subscribeStreams()

            settings.surfaces?.let { surfacesSubject.onNext(it) }
        } catch (t: CameraAccessException) {
            handleError(t)
        }
    }

    override fun getCameraCharacteristics(): CameraCharacteristics? =
        cameraInfo?.cameraCharacteristics

    /**
     * Returns the LENS_FACING value, or null when no camera is known.
     */
    override fun getCameraType(): Int? =
        cameraInfo?.cameraCharacteristics?.get(CameraCharacteristics.LENS_FACING)

    /**
     * Has effect only while the pause subscription from subscribeStreams is live.
     */
    override fun onPauseController() {
        pauseSignal.onNext(this)
    }

    /**
     * Subscribes before emitting, because the PublishSubject would drop surfaces emitted with no
     * subscriber.
     */
    override fun openCamera(readySurfaces: List<Surface>) {
        subscribeStreams()
        surfacesSubject.onNext(readySurfaces)
    }

    /**
     * Reads the back camera again without notifying the params listener. It does not touch any
     * device or session that is already running.
     */
    override fun reset() {
        initCamera(false)
    }

    /**
     * The emitted object itself is ignored; RequestPairSelector passes on only the request pair.
     */
    override fun setExposure(exposure: Int) {
        settings.exposureCompensation = exposure
        paramChanges.onNext(Any())
    }

    override fun setFpsRange(range: Range<Int>) {
        val message = "setFpsRange : $range"
        settings.fpsRange = range
        paramChanges.onNext(range)
    }

    /**
     * The torch flag is always stored, but a restart is requested only when getCameraType()
     * returns 1. Otherwise the flag waits for the next time the request is issued.
     */
    override fun setLight(lightEnabled: Boolean) {
        settings.torchEnabled = lightEnabled
        if (getCameraType() == 1) {
            paramChanges.onNext(lightEnabled)
        }
    }

    /**
     * Stays in effect until applyCharacteristics overwrites it with the active array size.
     */
    override fun setZoom(zoomRect: Rect) {
        settings.cropRegion = zoomRect
        paramChanges.onNext(Any())
    }

    /**
     * The throwable is never inspected; every open failure maps to the same Observable.empty() result.
     */
    internal class EmptyOnError : Function<Throwable, ObservableSource<out Pair<CameraState2, CameraDevice>>> {
        override fun apply(e: Throwable): ObservableSource<Pair<CameraState2, CameraDevice>> = Observable.empty()
    }

    /**
     * Passes Closed device states and feeds deviceReadyStream.
     */
    internal class PairTypeAFilter : Predicate<Pair<CameraState2, CameraDevice>> {
        override fun test(t: Pair<CameraState2, CameraDevice>) = t.first is Closed
    }

    /**
     * Passes StateClosed session states and feeds sessionCloseStream.
     */
    internal class PairTypeBFilter : Predicate<Pair<CameraState, CameraCaptureSession>> {
        override fun test(t: Pair<CameraState, CameraCaptureSession>) = t.first is StateClosed
    }

    /**
     * Passes StateReady session states and feeds sessionStream.
     */
    internal class PairTypeCFilter : Predicate<Pair<CameraState, CameraCaptureSession>> {
        override fun test(t: Pair<CameraState, CameraCaptureSession>) = t.first is StateReady
    }

    /**
     * Passes Open device states and feeds deviceStream.
     */
    internal class PairTypeCDeviceFilter : Predicate<Pair<CameraState2, CameraDevice>> {
        override fun test(t: Pair<CameraState2, CameraDevice>) = t.first is Open
    }

    internal class PairDeviceExtractor : Function<Pair<CameraState2, CameraDevice>, CameraDevice> {
        override fun apply(t: Pair<CameraState2, CameraDevice>): CameraDevice = t.second
    }

    internal class PairSessionExtractor : Function<Pair<CameraState, CameraCaptureSession>, CameraCaptureSession> {
        override fun apply(t: Pair<CameraState, CameraCaptureSession>): CameraCaptureSession = t.second
    }

    internal class PairSessionSelector : Function<Pair<CameraState, CameraCaptureSession>, CameraCaptureSession> {
        override fun apply(t: Pair<CameraState, CameraCaptureSession>): CameraCaptureSession = t.second
    }

    /**
     * Drops the device, so deviceReadyStream emits only a Unit as its signal.
     */
    internal class PairToUnit : Function<Pair<CameraState2, CameraDevice>, Unit> {
        override fun apply(t: Pair<CameraState2, CameraDevice>) {
            t.second
        }
    }

    /**
     * Every session failure maps to Observable.empty(), whatever the throwable.
     */
    internal class EmptyOnErrorPair : Function<Throwable, ObservableSource<out Pair<CameraState, CameraCaptureSession>>> {
        override fun apply(e: Throwable): ObservableSource<Pair<CameraState, CameraCaptureSession>> = Observable.empty()
    }

    /**
     * Does nothing with its argument; the other Ignore and NoOp consumers below behave the same
     * way.
     */
    internal class IgnoreDeviceConsumer : Consumer<CameraDevice> {
        override fun accept(t: CameraDevice) {}
    }

    internal class IgnorePairConsumer : Consumer<Pair<CameraState, CameraCaptureSession>> {
        override fun accept(t: Pair<CameraState, CameraCaptureSession>) {}
    }

    internal class IgnorePairConsumerB : Consumer<Pair<CameraState, CameraCaptureSession>> {
        override fun accept(t: Pair<CameraState, CameraCaptureSession>) {}
    }

    internal class IgnoreRequestPairConsumer : Consumer<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>> {
        override fun accept(t: kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>) {}
    }

    internal class IgnoreSessionConsumer : Consumer<CameraCaptureSession> {
        override fun accept(t: CameraCaptureSession) {}
    }

    /**
     * Returns the request pair unchanged; the capture data and the parameter signal only decide
     * when it is emitted.
     */
    internal class RequestPairSelector : Function3<kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>, CaptureSessionData, Any, kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>> {
        override fun apply(
            t1: kotlin.Pair<CameraCaptureSession, CaptureRequest.Builder>,
            t2: CaptureSessionData,
            t3: Any
        ) = t1
    }

    /**
     * Keeps the capture data and drops the pause signal, so the next steps get the running
     * session.
     */
    internal class KeepStateCombiner : BiFunction<CaptureSessionData, Any?, CaptureSessionData> {
        override fun apply(t1: CaptureSessionData, t2: Any) = t1
    }

    /**
     * Keeps the capture data and drops the release signal, so StateSessionCloser receives the
     * running session.
     */
    internal class KeepSessionData : BiFunction<CaptureSessionData, Any?, CaptureSessionData> {
        override fun apply(t1: CaptureSessionData, t2: Any) = t1
    }

    /**
     * Closes the session; the release path then waits for sessionCloseStream to report it closed.
     */
    internal class StateSessionCloser : Consumer<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) = t.session.close()
    }

    /**
     * Closes the device straight from the capture data, without closing the session first.
     */
    internal class StateDeviceCloser : Consumer<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) = t.session.device.close()
    }

    /**
     * Closes the device of a session that has already reported closed.
     */
    internal class SessionDeviceCloser : Consumer<CameraCaptureSession> {
        override fun accept(t: CameraCaptureSession) = t.device.close()
    }

    internal class IgnoreStateConsumerC : Consumer<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    internal class IgnoreStateConsumerA : Consumer<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    internal class IgnoreStateConsumerB : Consumer<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    internal class NoOpStateConsumer : Consumer<CaptureSessionData> {
        override fun accept(t: CaptureSessionData) {}
    }

    /**
     * Collects listeners into one CameraSettings object, which build hands to the controller as
     * is. Construction runs initCamera at once, so a params listener set before build is called
     * during build.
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
