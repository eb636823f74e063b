/*
 * Implements the capture contract by coordinating a camera session, a video renderer, a recorder
 * engine and an analytics tracker. observeCameraEvents drives startup: the renderer prepares
 * output surfaces, the camera is opened on them, and characteristics messages are stored, turned
 * into a renderer config and forwarded as events. Each start method replaces the single
 * captureHandler and, once that handler reports a surface, points the renderer at it; stopCapture
 * later stops that same handler. Recording and streaming starts read the lens facing, so
 * characteristics must have arrived first.
 */
package app.live.capture

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.Surface
import android.view.TextureView
import app.analytics.di.LiveEventTracker
import app.interactors.ErrorState
import app.interactors.State
import app.interactors.Success
import camera.session.CameraEvent as CameraMessage
import camera.session.CameraSession
import app.interactors.fromObservableProvider
import app.interactors.subscribeByState
import app.live.billing.BillingState
import app.live.recorder.LiveRecorder
import app.live.recorder.StreamProtocol
import app.media.save.MediaSink
import app.camera.render.VideoRenderer
import app.camera.render.VideoRendererConfig
import app.util.ioToMain
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.capture.ArCameraFragment
import com.valrebex.live.ui.screens.capture.BitrateChangedEventDelegate
import com.valrebex.live.ui.screens.capture.CameraGestureHelper
import com.valrebex.live.ui.screens.capture.SlowConnectionEventDelegate
import com.valrebex.live.ui.screens.capture.handler.CaptureHandler
import com.valrebex.live.ui.screens.capture.handler.CaptureStartResult
import com.valrebex.live.ui.screens.capture.handler.CaptureStopResult
import com.valrebex.live.ui.screens.capture.handler.PhotoPlainHandler
import com.valrebex.live.ui.screens.capture.handler.PlainRecordingHandler
import com.valrebex.live.ui.screens.capture.handler.RecordingStartResult
import com.valrebex.live.ui.screens.capture.handler.StreamStartResult
import com.valrebex.live.ui.screens.capture.handler.StreamingHandler
import com.valrebex.live.ui.screens.capture.model.EventFinishedResult
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.RecordingState
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CaptureControllerImpl(
    private val context: Context,
    private val mediaEngine: LiveRecorder,
    private val videoRenderer: VideoRenderer,
    private val cameraInteractor: CameraSession,
    private val slowConnectionEventDelegate: SlowConnectionEventDelegate,
    private val bitrateChangedEventDelegate: BitrateChangedEventDelegate,
    private val analyticsController: LiveEventTracker,
    private val mediaWrapper: MediaSink,
    private val purchaseRepository: BillingState)
    : CaptureController {

    /**
     * Set only by a CharacteristicsChanged message. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraCharacteristics: CameraCharacteristics
    /**
     * Replaced by each start method. stopCapture acts on whichever handler was set last, and
     * calling it before any start throws UninitializedPropertyAccessException.
     */
    private lateinit var captureHandler: CaptureHandler

    /**
     * Lens facing for analytics. Falls back to 1 when the key is missing, but throws if no
     * CharacteristicsChanged message has arrived yet.
     */
    private fun getLensFacing(): Int = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) ?: 1

    private fun openCameraAndEmit(surfaces: List<Surface>, emitter: ObservableEmitter<State<CameraEvent>>, pendingDisposable: CompositeDisposable) {
        // A failed open emits an ErrorState and completes the outer stream, and each successful
        // message goes to handleCameraMessage. The subscription joins pendingDisposable, so
        // cancelling the outer stream also disposes the camera subscription.
        cameraInteractor.openCamera(surfaces)
                .subscribeByState(onFail = {
                    emitter.onNext(ErrorState(it))
                    emitter.onComplete()
                }, onSuccess = { msg ->
                    handleCameraMessage(msg, emitter)
                })
                .addTo(pendingDisposable)
    }

    private fun handleCameraMessage(message: CameraMessage, emitter: ObservableEmitter<State<CameraEvent>>) {
        when (message) {
            is CameraMessage.CharacteristicsChanged -> {
                // Stored before the event is emitted, so a subscriber that starts recording in
                // response can already read the lens facing. StateChanged messages are ignored, so
                // only characteristics changes reach observers.
                cameraCharacteristics = message.cameraCharacteristics
                // The renderer gets a config rebuilt from the new characteristics, unlike the
                // argument-less config used while preparing surfaces.
                cameraInteractor.buildCameraConfig(message.cameraCharacteristics).let(videoRenderer::updateCameraConfig)
                emitter.onNext(Success(CameraEvent.CameraCharacteristicsChanged(message.cameraCharacteristics)))
            }
            is CameraMessage.StateChanged -> Unit
        }
    }

    override fun closeCamera() {
        // Forwards to the session's loadNextRenderable; no renderer or recorder call is made here.
        cameraInteractor.loadNextRenderable()
    }

    override fun handleGesture(action: CameraGestureHelper.CameraAction) {
        cameraInteractor.onCameraGesture(action)
    }

    override fun attachFragment(arCameraFragment: ArCameraFragment) {
        cameraInteractor.attachFragment(arCameraFragment)
    }

    override fun stopPreview() {
        cameraInteractor.resetCamera()
    }

    override fun applySettings(settings: CameraSettingsConfig) {
        // Settings fan out to three components: the session, the renderer's filter and the
        // recorder's mute state.
        cameraInteractor.applySettings(settings)
        videoRenderer.setCameraFilter(settings.filter.type)
        mediaEngine.setMuted(settings.muted)
    }

    override fun startPhotoCapture(quality: Quality, textureView: TextureView): Observable<State<CaptureStartResult>> {
        // Of the three handlers, only the photo handler receives the context, texture view, media
        // sink and billing state.
        captureHandler = PhotoPlainHandler(context, quality, mediaEngine, textureView, mediaWrapper, purchaseRepository)
        return fromObservableProvider {
            captureHandler.start(quality)
                    .doOnNext { result ->
                        if (result.recordingState == RecordingState.PHOTO_START) {
                            // On PHOTO_START the renderer draws into the handler's surface at the
                            // quality's size, and a null surface here throws NullPointerException.
                            // No analytics are logged for photo capture.
                            videoRenderer.startPhoto(result.surface!!, quality.size())
                        }
                    }.doOnError { }
        }
    }

    override fun logEventFinished(result: EventFinishedResult) {
        analyticsController.onRecordingFinished(result)
    }

    override fun stopCapture(result: EventFinishedResult): Observable<State<CaptureStopResult>> {

        // FAILED results skip the finished event, and only PlainRecordingHandler and
        // StreamingHandler types log one. Stop errors are logged by the same type check inside the
        // returned stream.
        if (result != EventFinishedResult.FAILED) {
            when (captureHandler) {
                is PlainRecordingHandler -> analyticsController.onRecordingFinished(result)
                is StreamingHandler -> analyticsController.onStreamingFinished(result)
            }
        }
        // Runs as soon as stopCapture is called, ahead of the handler's stop and whether or not
        // the result is subscribed.
        videoRenderer.stop()

        return fromObservableProvider {
            captureHandler.stop().doOnError {
                when (captureHandler) {
                    is PlainRecordingHandler -> analyticsController.onRecordingFailed(it)
                    is StreamingHandler -> analyticsController.onStreamingFailed(it)
                }
            }
        }
    }

    override fun startRecording(quality: Quality): Observable<State<CaptureStartResult>> {
        captureHandler = PlainRecordingHandler(mediaEngine)
        // Reads the lens facing, so this throws unless observeCameraEvents has already delivered
        // characteristics.
        analyticsController.startRecording(getLensFacing(), quality)
        return fromObservableProvider {
            captureHandler.start(quality)
                    .doOnNext { result ->
                        if (result.recordingState == RecordingState.ACTIVE) {
                            // Only the ACTIVE state starts rendering into the handler's surface.
                            // That result must be a RecordingStartResult or the cast throws
                            // ClassCastException, and a null surface throws NullPointerException.
                            videoRenderer.startRecording(result.surface!!, quality.size())
                            analyticsController.onOutputUri((result as RecordingStartResult).uri)
                        }
                    }.doOnError { analyticsController.onRecordingFailed(it) }
        }
    }

    override fun startStreaming(quality: Quality, video: VmVideo): Observable<State<CaptureStartResult>> {
        captureHandler = StreamingHandler(video, slowConnectionEventDelegate,
            bitrateChangedEventDelegate, mediaEngine)
        analyticsController.startRecording(getLensFacing(), quality)

        return fromObservableProvider {
            captureHandler.start(quality)
                    .doOnNext { result ->
                        if (result.recordingState == RecordingState.ACTIVE) {
                            videoRenderer.startRecording(result.surface!!, quality.size())
                            // Uses the same ACTIVE gate as recording, but the result is cast to
                            // StreamStartResult and the protocol is always reported as RTMP.
                            analyticsController.onStreamingStarted((result as StreamStartResult).preparedVimeoEventResult, StreamProtocol.RTMP)
                        }
                    }.doOnError {
                        analyticsController.onStreamingFailed(it)
                    }
        }
    }

    /**
     * Nothing runs until subscription, and each subscriber builds its own config and surface
     * pipeline.
     */
    override fun observeCameraEvents(videoRendererConfig: VideoRendererConfig): Observable<State<CameraEvent>> = Observable.create { emitter ->
        val cameraConfig = cameraInteractor.buildCameraConfig()
        // Holds the renderer subscription and every camera subscription added later, so one
        // dispose tears down both.
        val pendingDisposable = CompositeDisposable()
        // Start rendering; the camera is opened once its surfaces are ready.
        videoRenderer.prepareSurfaces(videoRendererConfig, cameraConfig)
                .ioToMain()
                .subscribe({ status ->
                    when (status) {
                        // Open the camera on the ready surfaces and watch its messages.
                        is VideoRenderer.Status.SurfacesReady -> openCameraAndEmit(status.surfaces, emitter, pendingDisposable)
                        // Pause the video encoder while rendering is pending.
                        is VideoRenderer.Status.Pending -> mediaEngine.pauseVideoEncoder()
                    }
                }, { t -> emitter.onNext(ErrorState(t)) })
                .addTo(pendingDisposable)
        // Renderer errors emit an ErrorState without completing, unlike camera open failures.
        // Every further SurfacesReady status opens the camera again on the new surfaces.
        emitter.setCancellable {
            pendingDisposable.dispose()
        }
    }

    override fun setRotation(angle: Int) {
        videoRenderer.setRotation(angle)
    }

    /**
     * doOnNext runs per subscriber, so each active subscriber logs its own slow-connection event
     * for every signal.
     */
    override fun observeSlowConnection(): Observable<Unit> = slowConnectionEventDelegate.observable.doOnNext { analyticsController.onSlowConnection() }

}
