/*
 * Drives a camera capture screen that takes photos or records video, exposing its state to the
 * view through LiveData fields. The init block subscribes to settings, tab, platform,
 * recording-state, bottom-sheet and end-broadcast streams and mirrors them into those fields. A
 * recording runs from toggleRecording through startRecording and createCaptureObservable to
 * handleStartResult, and ends through stopRecording and handleStopResult. Each state change passes
 * through recordingStateChanged, which also drives the stream timer and the scroll helper. The
 * renderer starts only after prepareRenderer has supplied a surface config. onViewCreated must set
 * the orientation before the preview size or video quality is computed.
 */
package com.valrebex.live.ui.screens.capture

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import core.sdk.app.R
import app.camera.settings.CameraSettingsRepository
import app.result.privacy.VideoProvider
import app.interactors.State
import app.live.capture.CameraEvent
import app.live.capture.CaptureController
import app.event.prepare.PreparedEventError
import app.interactors.subscribeByState
import e.i.a.q.g.billing.PurchaseDetails
import live.api.quality.ResolutionRange
import app.live.billing.BillingState
import app.live.recorder.BooleanStateEvent
import app.live.recorder.InsufficientStorageException
import app.live.recorder.RecorderErrorDelegate
import app.live.recorder.RecorderException
import app.camera.render.VideoRendererConfig
import app.util.ioToMain
import app.rx.subject.EventSubject
import app.events.delegates.BooleanStateHolder
import app.events.delegates.CaptureControlState
import app.events.delegates.ModelSelectorEvents
import app.events.delegates.SheetState
import app.display.ScreenOrientation
import app.display.ScrollPermittedState
import app.live.text.ErrorMessageMapper
import app.livedata.ext.SingleLiveEvent
import app.livedata.ext.castAndPost
import app.livedata.ext.castAndSet

import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.capture.handler.CaptureStartResult
import com.valrebex.live.ui.screens.capture.handler.CaptureStopResult
import com.valrebex.live.ui.screens.capture.handler.RecordingStartResult
import com.valrebex.live.ui.screens.capture.handler.RecordingStopResult
import com.valrebex.live.ui.screens.capture.handler.StreamStartResult
import com.valrebex.live.ui.screens.capture.handler.isMoreBoundaryRatio
import com.valrebex.live.ui.screens.capture.model.ErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.EventFinishedResult
import com.valrebex.live.ui.screens.capture.model.FileTooBigErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.LiveStreamErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.LiveStreamStartErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.NetworkErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.NotEnoughSpaceErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.RecordingState
import com.valrebex.live.ui.screens.capture.model.SelectedStreamingPlatforms
import com.valrebex.live.ui.screens.capture.model.StopCaptureErrorDialogMessage
import com.valrebex.live.ui.screens.capture.model.UiMode
import com.valrebex.live.ui.screens.capture.model.toCaptureQuality
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.common.ScreenDestination
import com.valrebex.live.ui.screens.common.dialog.AnchorDialog
import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import com.valrebex.live.ui.screens.live.LiveTabType
import com.valrebex.live.ui.screens.model_selector.SelectedCompositeData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Parameters without val are read only during init, to wire subscriptions or to expose
 * purchaseDetails; the private vals are used by the methods below.
 */
@SuppressLint("CheckResult")
class CaptureViewModel(
    private val captureInteractor: CaptureController,
    private val recordingStateEventDelegate: RecordingStateEventDelegate,
    private val errorMapper: ErrorMessageMapper,
    private val scrollHelperDelegate: CaptureControlState,
    private val vmVideoEventDelegate: EventSubject<VmVideo>,
    private val vmEventsFactory: VideoProvider,
    private val videoSettingsDelegate: ResolutionRange,
    private val cameraSettingsRepository: CameraSettingsRepository,
    purchaseRepository: BillingState,
    liveTabSelectedEventDelegate: EventSubject<LiveTabType>,
    platformsEventDelegate: EventSubject<SelectedStreamingPlatforms>,
    private val endBroadcastShownEventDelegate: EndBroadcastShownEventDelegate,
    private val enoughSpaceDelegate: BooleanStateEvent,
    private val recorderErrorDelegate: RecorderErrorDelegate,
    private val bottomSheetStateDelegate: ModelSelectorEvents,
    showUiControlsDelegate: BooleanStateHolder
) : BaseViewModel() {

    /**
     * Null until prepareRenderer builds it from the surface, and set back to null by stopRenderer;
     * tryToStartRenderer does nothing while it is null.
     */
    private var videoRendererConfig: VideoRendererConfig? = null
    /**
     * Set before the delayed start is posted and cleared in doFinally or by stopRenderer, so
     * repeated calls from tab changes and prepareRenderer schedule only one camera-event
     * subscription.
     */
    private var rendererStarted = false
    private var renderDisposable: Disposable? = null
    /**
     * Must be set by onViewCreated before updateCameraPreviewSize runs or a RECORD-mode capture is
     * built, otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var orientation: ScreenOrientation
    /**
     * Holds the capture-start subscription plus the storage and recorder-error watchers of one
     * recording; stopRecording disposes it and sets it to null.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Kept so that publishRecordingResult can upload the file later, after a storage dialog has
     * been dismissed, not only right after stopping.
     */
    private var lastStopResult: RecordingStopResult? = null
    private var currentTab: LiveTabType = LiveTabType.PHOTO
    /**
     * Latest settings from the repository; reapplied on each renderer message, handed to the
     * filters dialog and edited in place by switchCamera.
     */
    private var cameraSettingsConfig = CameraSettingsConfig()
    /**
     * Runs the delayed renderer start; stopRenderer clears all of its pending callbacks so a start
     * queued before stopping never runs.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Touch and scroll flags; [disableScrollHelper] unlocks scrolling.
     */
    private val rendererState = ScrollPermittedState()

    /**
     * Ticks every 1000 ms while the state is ACTIVE, and each tick posts the elapsed time to
     * liveStreamTime.
     */
    private val streamTimer = StreamTimerHelper(STREAM_TIMER_INTERVAL_MILLIS)
    /**
     * Read with !! by calculateQuality and by photo capture, so the view must set it before any
     * PHOTO-mode capture.
     */
    var photoTextureView: TextureView? = null

    /**
     * Source for needToRefresh; refreshRecordButtonState posts true into it.
     */
    private val refreshRecordButton = MutableLiveData(false)
    val needToRefresh = refreshRecordButton.switchData()
    val cameraPreviewSize: LiveData<Size> = MutableLiveData()
    /**
     * SingleLiveEvent delivery for the dialog; uiErrorProcessed later reads the stored value to
     * pick the follow-up action.
     */
    val errorMessage: LiveData<ErrorDialogMessage> = SingleLiveEvent()
    val slowConnectionEvent: LiveData<Unit> = MutableLiveData()
    val uiMode: LiveData<UiMode> = MutableLiveData(UiMode.PHOTO)
    /**
     * Starts with a fresh video from the factory; createNewVideoAndReset replaces it through the
     * video delegate.
     */
    val selectedEvent = MutableLiveData(vmEventsFactory.video)
    val recordingState: LiveData<RecordingState> = MutableLiveData(RecordingState.IDLE)
    val permissionsGranted: LiveData<Boolean> = MutableLiveData(false)
    val requestPermissions: LiveData<Boolean> = SingleLiveEvent()
    val selectedPlatforms: LiveData<SelectedStreamingPlatforms> = MutableLiveData(
        SelectedStreamingPlatforms()
    )
    val isGridEnabled: LiveData<Boolean> = MutableLiveData()
    val viewersCount: LiveData<Int> = MutableLiveData(0)
    val liveStreamTime: LiveData<Long> = MutableLiveData(0L)
    val uploadPhoto = SingleLiveEvent<Uri>()
    val uploadRecording = SingleLiveEvent<Uri>()
    val hasDestinationErrors = MutableLiveData<Boolean>()
    val closeLiveData = SingleLiveEvent<Unit>()
    val closeKeyboard = SingleLiveEvent<Unit>()
    val showEndBroadcastDialog = SingleLiveEvent<Unit>()
    /**
     * Written by sheet-state changes, the show-controls flag and by opening the bottom sheet or
     * filters, so the last writer wins.
     */
    val controlsVisibility = MutableLiveData(View.VISIBLE)
    val waitPhotoState = MutableLiveData<Boolean>()
    val compositeStateView = MutableLiveData<SelectedCompositeData>()
    val subscriptionAction = MutableLiveData<SubscriptionType>()
    val purchaseDetails: LiveData<PurchaseDetails> = purchaseRepository.purchaseDetails
    /**
     * Defaults to MONTH; continueSubscriptionAction copies the current choice into
     * subscriptionAction.
     */
    val subscriptionType = MutableLiveData(SubscriptionType.MONTH)

    init {
        // Every settings emission is stored, applied to the camera and reflected in isGridEnabled.
        cameraSettingsRepository.observeSettings()
            .compose(untilClearedObservableWrapped())
            .subscribe(this::onCameraSettingsChanged)
        vmVideoEventDelegate.observable
            .compose(untilClearedObservableWrapped())
            .subscribe(::handleVimeoEventChanged)
        // Only PHOTO and RECORD tabs permit touch and change uiMode; any other tab disables touch
        // and leaves uiMode as it was.
        liveTabSelectedEventDelegate.observable
            .compose(untilClearedObservable())
            .subscribe { type ->
                currentTab = type
                rendererState.isTouchPermitted = true

                when (type) {
                    LiveTabType.PHOTO -> uiMode.castAndSet(UiMode.PHOTO)
                    LiveTabType.RECORD -> uiMode.castAndSet(UiMode.RECORD)
                    else -> rendererState.isTouchPermitted = false
                }

                // Every tab change retries the renderer start, which is a no-op when it has
                // already started or no surface config exists yet.
                tryToStartRenderer()

                // A PHOTO tab posts true, while the public requestPermissions() posts false, so
                // observers can tell the two triggers apart.
                if (type == LiveTabType.PHOTO) {
                    requestPermissions.castAndPost(true)
                }
            }
        // distinctUntilChanged drops a selection equal to the previous one before it reaches
        // selectedPlatforms.
        platformsEventDelegate.observable
            .compose(untilClearedObservable())
            .distinctUntilChanged()
            .ioToMain()
            .subscribe(::publishSelectedPlatforms)
        recordingStateEventDelegate.observable
            .compose(untilClearedObservable())
            .distinctUntilChanged()
            .ioToMain()
            .subscribe { recordingState.castAndSet(it) }

        // Each slow-connection signal from the controller becomes a Unit event for the view.
        captureInteractor.observeSlowConnection()
            .compose(untilClearedObservableWrapped())
            .subscribe { slowConnectionEvent.castAndSet(Unit) }
        // Signals arriving within 1000 ms of each other collapse into the last one.
        // publishRecordingResult posts here, so after a recording is published in RECORD mode the
        // screen moves to a new video and IDLE.
        endBroadcastShownEventDelegate.observable
            .debounce(END_BROADCAST_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
            .compose(untilClearedObservableWrapped())
            .subscribe {
                if (uiMode.value == UiMode.RECORD) {
                    createNewVideoAndReset()
                }
            }

        // A null sheet state is ignored. EXPANDED hides the controls and COLLAPSED shows them. The
        // composite data is copied with the new expanded flag, and when no composite data exists
        // yet, the copy and the posted value are null.
        bottomSheetStateDelegate.sheetStateChanges
            .observable
            .compose(untilClearedObservable())
            .subscribe { sheetState ->
                sheetState?.let {
                    controlsVisibility.postValue(
                        when (sheetState) {
                            SheetState.EXPANDED -> View.INVISIBLE
                            SheetState.COLLAPSED -> View.VISIBLE
                        }
                    )
                    compositeStateView.postValue(
                        compositeStateView.value?.copy(
                            isBottomSheetExpanded = sheetState == SheetState.EXPANDED
                        )
                    )
                }
            }
        // setValue is used here, so these emissions must arrive on the main thread, as LiveData
        // requires.
        bottomSheetStateDelegate.selectionChanges
            .observable
            .compose(untilClearedObservable())
            .subscribe { compositeData ->
                compositeStateView.setValue(compositeData)
            }
        // true maps to VISIBLE and false to INVISIBLE; postValue allows emissions from any thread.
        showUiControlsDelegate.state
            .observable
            .compose(untilClearedObservable())
            .subscribe { showControls ->
                controlsVisibility.postValue(
                    if (showControls) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                )
            }
    }

    /**
     * Falls back to IDLE only when the selected video, or a fresh one if none is selected, has an
     * empty id.
     */
    private fun resetIdleIfNoVideoId() {
        if (getSelectedEventOrNew().id.isEmpty()) {
            recordingStateChanged(RecordingState.IDLE)
        }
    }

    private fun navigate(screenDestination: ScreenDestination) {
        navigationLiveData.castAndSet(screenDestination)
    }

    private fun onCameraGesture(action: CameraGestureHelper.CameraAction) {
        captureInteractor.handleGesture(action)
    }

    /**
     * Single place for recording-state transitions: it updates the LiveData, broadcasts the state
     * to other listeners, starts or stops the stream timer and updates the scroll helper, in that
     * order.
     */
    private fun recordingStateChanged(
        state: RecordingState,
        eventFinishedResult: EventFinishedResult? = null
    ) {
        recordingState.castAndSet(state)
        recordingStateEventDelegate.post(state)
        when (state) {
            RecordingState.ACTIVE -> streamTimer.start { time ->
                liveStreamTime.castAndPost(time)
            }
            RecordingState.IDLE -> streamTimer.stop()
            // STOPPING stops the timer; unless the stop failed, a video without an id drops
            // straight to IDLE, which calls recordingStateChanged again.
            RecordingState.STOPPING -> {
                streamTimer.stop()
                if (eventFinishedResult != EventFinishedResult.FAILED) {
                    resetIdleIfNoVideoId()
                }
            }
            else -> Unit
        }

        // Runs for every state, after the timer handling; IDLE unlocks scrolling and other states
        // re-lock it if pending.
        updateScrollForRecordingState(state)
    }

    /**
     * Posting a fresh video sends it back through handleVimeoEventChanged into selectedEvent, then
     * the state returns to IDLE.
     */
    private fun createNewVideoAndReset() {
        vmVideoEventDelegate.post(vmEventsFactory.video)
        recordingStateChanged(RecordingState.IDLE)
    }

    /**
     * Builds a new disposable container for this recording and attaches the start subscription and
     * two watchers that can end the recording on their own.
     */
    private fun startRecording() {
        closeKeyboard.castAndSet(Unit)
        disposables = CompositeDisposable()
        createCaptureObservable()
            .ioToMain()
            .subscribeByState(
                onFail = { throwable ->
                    if (throwable is RecorderException) {
                        errorMessage.castAndSet(NotEnoughSpaceErrorDialogMessage(false))
                    } else {
                        errorMessage.castAndSet(
                            LiveStreamStartErrorDialogMessage(
                                errorMapper.toUserMessage(throwable)
                            )
                        )
                    }
                    recordingStateChanged(RecordingState.IDLE, EventFinishedResult.FAILED)
                },
                onSuccess = this::handleStartResult
            ).addTo(disposables!!)

        // distinctUntilChanged reacts only to a change, so the first false after true stops the
        // recording with NOT_ENOUGH_SPACE. The empty onError keeps stream errors from reaching
        // RxJava's global error handler.
        enoughSpaceDelegate.observable
            .distinctUntilChanged()
            .ioToMain()
            .subscribeBy(
                onError = { },
                onNext = { value ->
                    if (!value) {
                        stopRecording(EventFinishedResult.NOT_ENOUGH_SPACE)
                    }
                }
            ).addTo(disposables!!)

        // Only InsufficientStorageException ends the recording, with FILE_LIMIT_REACHED; other
        // recorder errors pass without effect.
        recorderErrorDelegate.observable
            .ioToMain()
            .subscribeBy(
                onError = { },
                onNext = { e ->
                    if (e is InsufficientStorageException) {
                        stopRecording(EventFinishedResult.FILE_LIMIT_REACHED)
                    }
                }
            ).addTo(disposables!!)
    }

    /**
     * Acts only in ACTIVE or PREPARING and moves the state to STOPPING at once, so a second stop
     * request from a watcher or the user does nothing. The timer and the delegate are not notified
     * until handleStopResult runs.
     */
    private fun stopRecording(eventFinishedResult: EventFinishedResult) {
        val currentState = recordingState.value ?: return
        if (currentState == RecordingState.ACTIVE || currentState == RecordingState.PREPARING) {
            recordingState.castAndSet(RecordingState.STOPPING)
            // This subscription is bound to the view model's lifetime rather than to disposables,
            // so disposing the recording subscriptions below does not cancel the stop.
            captureInteractor.stopCapture(eventFinishedResult)
                .compose(untilClearedObservableWrapped())
                .subscribeByState(
                    onFail = {
                        this.showStopCaptureError()
                    },
                    onSuccess = { stopCaptureResult ->
                        this.handleStopResult(stopCaptureResult, eventFinishedResult)
                    }
                )
            // Ends the start subscription and both watchers, so no further space or recorder-error
            // signal can trigger another stop.
            disposables?.dispose()
            disposables = null
        }
    }

    // Emits true once per refresh request and resets the source to false.
    private fun MutableLiveData<Boolean>.switchData(): LiveData<Boolean> =
        Transformations.map(this) { isRefreshNeeded ->
            if (isRefreshNeeded == true) {
                // Writing false re-runs this mapping, so observers see true followed by false for
                // each refresh request.
                castAndSet(false)
                true
            } else {
                false
            }
        }

    /**
     * The start is delayed by 100 ms; by then the config is read again with !!, and stopRenderer
     * removes the queued callback if the config was cleared in between.
     */
    private fun tryToStartRenderer() {
        if (!rendererStarted && videoRendererConfig != null) {
            rendererStarted = true

            mainHandler.postDelayed({
                renderDisposable =
                    captureInteractor.observeCameraEvents(videoRendererConfig!!)
                        .compose(untilClearedObservableWrapped())
                        .doFinally {
                            rendererStarted = false
                        }
                        .subscribeByState(
                            onFail = { },
                            onSuccess = { rendererMessage ->
                                onRendererMessage(rendererMessage)
                            }
                        )
            }, RENDERER_START_DELAY_MILLIS)
        }
    }

    /**
     * Paired with enableScrollHelperIfPending: the flag records that scrolling was unlocked so it
     * can be re-locked once.
     */
    private fun disableScrollHelper() {
        rendererState.isScrollUnlocked = true
        scrollHelperDelegate.stateEvent.post(false)
    }

    /**
     * Computes a 16:9 preview size, inverted to 9:16 in portrait. For example, in portrait with a
     * 1080 px wide display and no boundary ratio, the height is 1080 / 0.5625 = 1920.
     */
    private fun updateCameraPreviewSize(indentHeight: Float) {
        var cameraPreviewAspectRatio = ASPECT_RATIO_16_9
        if (orientation == ScreenOrientation.PORTRAIT) {
            cameraPreviewAspectRatio = 1 / cameraPreviewAspectRatio
        }
        // System display metrics describe the whole screen, not this view.
        val metrics = Resources.getSystem().displayMetrics
        val width: Float
        val height: Float
        // Here height is fixed first; a 2340 px high screen with no indent gives a width of 2340 ×
        // 0.5625 = 1316.25, truncated to 1316.
        if (isMoreBoundaryRatio()) {
            height = metrics.heightPixels + indentHeight
            width = height * cameraPreviewAspectRatio
        } else {
            width = metrics.widthPixels.toFloat()
            height = width / cameraPreviewAspectRatio
        }
        this.cameraPreviewSize.castAndSet(Size(width.toInt(), height.toInt()))
    }

    /**
     * Uploads the last recording if there is one and always signals the end-broadcast delegate,
     * which in RECORD mode resets to a new video after the debounce.
     */
    private fun publishRecordingResult() {
        lastStopResult?.run {
            uploadRecording.castAndSet(this.uri)
        }
        endBroadcastShownEventDelegate.post(Unit)
    }

    /**
     * Keeps a 9:16 ratio from the texture view's size: with the boundary ratio, a width of 1080
     * gives a height of 1920; otherwise a height of 1920 gives a width of 1080.
     */
    private fun calculateQuality(): Quality {
        val width: Double
        val height: Double

        if (isMoreBoundaryRatio()) {
            width = photoTextureView!!.width.toDouble()
            height = width / ASPECT_RATIO_9_16
        } else {
            height = photoTextureView!!.height.toDouble()
            width = height * ASPECT_RATIO_9_16
        }

        return Quality(width.toInt(), height.toInt())
    }

    /**
     * uiMode has no null case here; its initial value is PHOTO. PHOTO captures from the texture
     * view, and RECORD records at the maximum resolution.
     */
    private fun createCaptureObservable(): Observable<State<CaptureStartResult>> {
        val captureObservable = when (uiMode.value!!) {
            UiMode.PHOTO -> {
                val quality = calculateQuality()
                captureInteractor.startPhotoCapture(quality, photoTextureView!!)
            }
            UiMode.RECORD -> {
                // The maximum quality from the resolution range is adjusted to the screen
                // orientation, which must already be set.
                val quality = videoSettingsDelegate.maximum.toCaptureQuality()
                    .correctAccordingToOrientation(orientation)

                captureInteractor.startRecording(quality)
            }
        }

        return captureObservable
    }

    private fun getSelectedEventOrNew(): VmVideo =
        selectedEvent.value ?: vmEventsFactory.video

    /**
     * A copy is stored, so edits made through switchCamera do not change the object that the
     * repository emitted.
     */
    private fun onCameraSettingsChanged(settings: CameraSettingsConfig) {
        cameraSettingsConfig = settings.copy()
        isGridEnabled.castAndSet(settings.gridEnabled)
        captureInteractor.applySettings(settings)
    }

    private fun onStreamError(error: Throwable) {
        when (error) {
            is IOException -> {
                stopRecording(EventFinishedResult.FAILED)
                errorMessage.castAndSet(
                    NetworkErrorDialogMessage(
                        errorMapper.toUserMessage(error)
                    )
                )
            }

            is PreparedEventError -> {
                stopRecording(EventFinishedResult.FAILED)
                errorMessage.castAndSet(
                    LiveStreamErrorDialogMessage(
                        errorMapper.toUserMessage(error),
                        error !is PreparedEventError.ServerError
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Only a RecordingStartResult carries a uri to upload; any other result type is ignored.
     */
    private fun publishPhotoUri(result: CaptureStartResult) {
        (result as? RecordingStartResult)?.let {
            uploadPhoto.castAndSet(it.uri)
        }
    }

    /**
     * Stream starts also report whether any destination failed to prepare.
     */
    private fun handleStartResult(result: CaptureStartResult) {
        recordingStateChanged(result.recordingState)
        if (result is StreamStartResult) {
            hasDestinationErrors.castAndSet(
                result.preparedVimeoEventResult.hasErrors
            )
        }
    }

    /**
     * The message content is not inspected; every message re-applies the stored settings.
     */
    private fun onRendererMessage(rendererMessage: CameraEvent) {
        // Re-applies the current camera settings on every renderer message.
        captureInteractor.applySettings(cameraSettingsConfig)
    }

    /**
     * Resets to a new video and IDLE before showing the dialog.
     */
    private fun showStopCaptureError() {
        createNewVideoAndReset()
        errorMessage.castAndSet(StopCaptureErrorDialogMessage)
    }

    /**
     * The state is applied for every stop result, but only a RecordingStopResult is stored and can
     * be published. Storage outcomes show a dialog and defer publishing to uiErrorProcessed; any
     * other outcome publishes at once.
     */
    private fun handleStopResult(
        stopResult: CaptureStopResult,
        eventFinishedResult: EventFinishedResult
    ) {
        recordingStateChanged(stopResult.recordingState, eventFinishedResult)
        if (stopResult is RecordingStopResult) {
            lastStopResult = stopResult
        } else {
            return
        }
        when (eventFinishedResult) {
            EventFinishedResult.NOT_ENOUGH_SPACE -> {
                errorMessage.castAndSet(NotEnoughSpaceErrorDialogMessage(true))
            }

            EventFinishedResult.FILE_LIMIT_REACHED -> {
                errorMessage.castAndSet(FileTooBigErrorDialogMessage)
            }

            else -> {
                publishRecordingResult()
            }
        }
    }

    private fun publishSelectedPlatforms(showFads: SelectedStreamingPlatforms) {
        selectedPlatforms.castAndSet(showFads)
    }

    private fun handleVimeoEventChanged(event: VmVideo) {
        selectedEvent.castAndSet(event)
    }

    /**
     * Re-locks scrolling only once per unlock, and only while the scroll-helper delegate is
     * active.
     */
    private fun enableScrollHelperIfPending() {
        if (rendererState.isScrollUnlocked) {
            if (scrollHelperDelegate.active) {
                rendererState.isScrollUnlocked = false
                scrollHelperDelegate.stateEvent.post(true)
            }
        }
    }

    private fun updateScrollForRecordingState(state: RecordingState) {
        if (state == RecordingState.IDLE) {
            disableScrollHelper()
        } else {
            enableScrollHelperIfPending()
        }
    }

    private fun postSelectedEvent(event: VmVideo) {
        vmVideoEventDelegate.post(event)
    }

    fun close() {
        closeLiveData.castAndSet(Unit)
    }

    fun continueSubscriptionAction() {
        subscriptionAction.setValue(subscriptionType.value)
    }

    /**
     * Releases the renderer and recording subscriptions, which are not tied to the view model's
     * own lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        renderDisposable?.dispose()
        disposables?.dispose()
    }

    /**
     * Re-posts the current event, or a fresh one, so the video delegate's subscribers receive it
     * again.
     */
    fun handleDestinationsAction(view: View, pos: AnchorDialog.Position) {
        postSelectedEvent(getSelectedEventOrNew())
    }

    fun handleEventTitleAction(view: View, pos: AnchorDialog.Position) {
    }

    /**
     * Posts a renamed copy of the current event; selectedEvent changes when the delegate emits it
     * back.
     */
    fun handleTitleChanged(title: CharSequence) {
        postSelectedEvent(getSelectedEventOrNew().copy(name = title.toString()))
    }

    fun initArCameraFragment(arCameraFragment: ArCameraFragment) {
        captureInteractor.attachFragment(arCameraFragment)
    }

    fun isRecordingStateNotIdle() = recordingState.value != RecordingState.IDLE

    /**
     * IDLE stops the preview and returns false so the default back action proceeds. ACTIVE asks
     * for confirmation through the end-broadcast dialog, and any other state consumes the press.
     */
    override fun onBackPressed(): Boolean = when (recordingState.value!!) {
        RecordingState.IDLE -> {
            captureInteractor.stopPreview()
            false
        }

        RecordingState.ACTIVE -> {
            showEndBroadcastDialog.castAndSet(Unit)
            true
        }

        RecordingState.STOPPING,
        RecordingState.PREPARING,
        RecordingState.PHOTO_STOP,
        RecordingState.PHOTO_START -> true
    }

    /**
     * States are saved by ordinal, and onViewStateRestored indexes values() with them, so enum
     * order must match between save and restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SELECTED_EVENT_KEY, getSelectedEventOrNew())
        outState.putInt(RECORDING_STATE_KEY, recordingState.value!!.ordinal)
        outState.putInt(SELECTED_TAB_KEY, uiMode.value!!.ordinal)
    }

    fun onViewCreated(orientation: ScreenOrientation, indent: Float) {
        this.orientation = orientation
        updateCameraPreviewSize(indent)
    }

    /**
     * uiMode and the selected event are restored. Of the saved recording states, only STOPPING in
     * PHOTO mode is re-applied; every other state leaves the current value.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState.getParcelable<VmVideo>(SELECTED_EVENT_KEY)?.let { event ->
            selectedEvent.castAndSet(event)
        }
        // Bundle.getInt returns 0 for a missing key, which selects the first enum constant.
        uiMode.castAndSet(UiMode.values()[savedInstanceState.getInt(SELECTED_TAB_KEY)])
        val state = RecordingState.values()[savedInstanceState.getInt(RECORDING_STATE_KEY)]

        if (state == RecordingState.STOPPING && uiMode.value == UiMode.PHOTO) {
            recordingStateChanged(state)
        }
    }

    /**
     * Hides the controls at once; collapsing the sheet later makes them visible again through the
     * sheet-state subscription.
     */
    fun openBottomSheetAndHideControls(view: View, pos: AnchorDialog.Position) {
        controlsVisibility.postValue(View.INVISIBLE)
        bottomSheetStateDelegate.sheetStates.post(SheetState.EXPANDED)
    }

    fun openFilters(view: View, pos: AnchorDialog.Position) {
        controlsVisibility.postValue(View.INVISIBLE)
        navigate(
            ScreenDestination(
                R.id.filtersDialog,
                AnchorDialog.bundle(view, pos).apply {
                    // The dialog receives the settings held here, so it starts from the last
                    // applied values.
                    putParcelable(CAMERA_SETTINGS_CONFIG_KEY, cameraSettingsConfig)
                }
            )
        )
    }

    /**
     * Captures the surface size, the surface itself and the display rotation, then tries to start
     * the renderer.
     */
    fun prepareRenderer(
        displayRotation: Int,
        holder: SurfaceHolder
    ) {
        videoRendererConfig = VideoRendererConfig(
            Size(
                holder.surfaceFrame.width(),
                holder.surfaceFrame.height()
            ),
            holder.surface,
            displayRotation
        )

        tryToStartRenderer()
    }

    fun refreshRecordButtonState() {
        refreshRecordButton.castAndPost(true)
    }

    fun requestPermissions() {
        requestPermissions.castAndPost(false)
    }

    fun resetWaitPhotoState() {
        waitPhotoState.setValue(false)
    }

    fun rotateDisplay(angle: Int) {
        captureInteractor.setRotation(angle)
    }

    /**
     * Any id other than the month button selects YEAR.
     */
    fun selectSubscriptionRadioButton(radioBtnId: Int) {
        val subscription = if (radioBtnId == R.id.radio_button_month) {
            SubscriptionType.MONTH
        } else {
            SubscriptionType.YEAR
        }
        subscriptionType.setValue(subscription)
    }

    fun setPermissionGranted(permissionsGranted: Boolean) {
        this.permissionsGranted.castAndSet(permissionsGranted)
    }

    /**
     * Ends an active or preparing recording with MINIMIZED first, then drops the renderer config,
     * its subscription and any queued start.
     */
    fun stopRenderer() {
        stopRecording(EventFinishedResult.MINIMIZED)

        rendererStarted = false
        videoRendererConfig = null
        renderDisposable?.dispose()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Turns the light off in the held config before pushing it to the repository; the repository's
     * emission comes back through onCameraSettingsChanged.
     */
    fun switchCamera() {
        cameraSettingsRepository.updateSettings(
            cameraSettingsConfig.apply {
                lightEnabled = false
            }
        )
        captureInteractor.closeCamera()
    }

    /**
     * Reuses the recording container if one exists. Failures are ignored, and only a PHOTO_STOP
     * result publishes the photo uri; waitPhotoState stays true until resetWaitPhotoState.
     */
    fun takePhotoAction() {
        waitPhotoState.setValue(true)
        disposables = disposables ?: CompositeDisposable()
        createCaptureObservable()
            .ioToMain()
            .subscribeByState(
                onFail = { },
                onSuccess = { result ->
                    if (result.recordingState == RecordingState.PHOTO_STOP) {
                        publishPhotoUri(result)
                    }
                }
            ).addTo(disposables!!)
    }

    /**
     * Only ACTIVE and IDLE react; the transitional states ignore the tap so a start or stop in
     * progress is not interrupted.
     */
    fun toggleRecording() {
        when (recordingState.value!!) {
            RecordingState.ACTIVE -> stopRecording(EventFinishedResult.STOPPED)
            RecordingState.IDLE -> startRecording()

            RecordingState.PREPARING,
            RecordingState.STOPPING,
            RecordingState.PHOTO_START,
            RecordingState.PHOTO_STOP -> Unit
        }
    }

    /**
     * Lifting a finger unlocks scrolling; every event is reported as consumed.
     */
    fun touchListener(
        view: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            disableScrollHelper()
        }

        return true
    }

    /**
     * Runs after the user dismisses the dialog. Stream errors either fall back to IDLE when the
     * video has no id or reset to a new video, network errors always reset, and storage dialogs
     * publish the recording when it should be uploaded.
     */
    fun uiErrorProcessed() {
        when (val message = errorMessage.value) {
            is LiveStreamErrorDialogMessage -> {
                if (message.showEndBroadcast) {
                    resetIdleIfNoVideoId()
                } else {
                    createNewVideoAndReset()
                }
            }

            is NetworkErrorDialogMessage -> {
                createNewVideoAndReset()
            }

            is NotEnoughSpaceErrorDialogMessage -> {
                if (message.uploadRecording) {
                    publishRecordingResult()
                }
            }

            is FileTooBigErrorDialogMessage -> {
                publishRecordingResult()
            }

            else -> Unit
        }
    }

    companion object {

        private const val SELECTED_EVENT_KEY = "selectedEvent"
        private const val SELECTED_TAB_KEY = "selectedTab"
        private const val RECORDING_STATE_KEY = "recordingState"
        private const val CAMERA_SETTINGS_CONFIG_KEY = "cameraSettingsConfig"

        /**
         * 9 / 16, used as width over height for portrait capture sizes.
         */
        const val ASPECT_RATIO_9_16 = 0.5625
        private const val ASPECT_RATIO_16_9 = 16f / 9f

        /**
         * One second between timer ticks.
         */
        private val STREAM_TIMER_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
        /**
         * 100 ms between scheduling the renderer start and subscribing.
         */
        private val RENDERER_START_DELAY_MILLIS = TimeUnit.MILLISECONDS.toMillis(100)
        /**
         * One second of quiet is needed before the end-broadcast signal is acted on.
         */
        private val END_BROADCAST_DEBOUNCE_MILLIS = TimeUnit.MILLISECONDS.toMillis(1000)
    }
}
