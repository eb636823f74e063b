/*
 * Runs the capture screen. It looks up its views, turns LiveData from CaptureViewModel into view
 * state, dialogs, share choosers and purchase launches, and sends user input back to the view
 * model. The renderer is prepared only when the surface exists and permissions are held.
 * prepareRendererIfReady is called from both onStart and surfaceCreated, and the renderer is
 * stopped from both onStop and surfaceDestroyed. Dialog buttons come back through
 * onAlertButtonClick, keyed by tag. Activity results come back through onActivityResult, keyed by
 * request code. subscribeObservers reads lottieAnimationHelper, so initViews must have set it
 * before that.
 */
package com.valrebex.live.ui.screens.capture

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

import com.valrebex.live.R
import app.databinding.CaptureScreenBaseBinding
import app.di.NetworkChecker
import live.api.vimeo.account.QuotaResult
import live.api.sharing.SharePlatform
import app.live.billing.BillingState
import app.util.ioToMain
import app.ui.ar.ArHost
import app.alert.AlertButtonListener
import app.alert.ButtonType
import app.alert.show
import app.alert.showWithResources
import app.ui.animation.DimmingSoundPlayer
import app.ui.animation.RecordButton
import com.valrebex.live.ui.screens.capture.adapter.CompositeStateAdapter
import com.valrebex.live.ui.screens.capture.model.RecordingState
import com.valrebex.live.ui.screens.capture.model.UiMode
import com.valrebex.live.ui.screens.common.BaseDataBindingFragment
import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import com.valrebex.live.ui.screens.main.MainActivity
import com.valrebex.live.ui.screens.main.ToolBarVisibility
import com.valrebex.live.ui.screens.model_selector.SelectedCompositeData
import com.valrebex.live.ui.screens.model_selector.decoration.RenderableMarginItemDecoration
import com.valrebex.live.ui.screens.purchase.PurchaseActivity
import com.valrebex.live.ui.widget.CaptureNotificationView
import app.livedata.ext.observeNotNull
import app.annotation.start.AutoRequest
import app.livedata.ext.zip
import app.livedata.ext.zip3
import app.livedata.ext.zip5
import app.permission.PermissionResult
import app.display.OrientationProvider
import app.display.hide
import app.display.hideKeyboard
import app.display.show

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.kodein.di.instance

/**
 * requestOnStart is false, so the explicit request in this class is the call to
 * requestPermissions(true) in onPermissionsChecked.
 */
@AutoRequest(requestOnStart = false, values = [Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE])
class CaptureFragment :
    BaseDataBindingFragment<CaptureScreenBaseBinding, CaptureViewModel>(), AlertButtonListener {

    /**
     * The tags route alert button clicks in onAlertButtonClick, and the request codes route
     * onActivityResult.
     */
    companion object {
        private const val DIALOG_ERROR_TAG = "DIALOG_ERROR"
        /**
         * This code is handled only in onActivityResult. There, RESULT_OK finishes the host
         * activity with RESULT_OK, and any other result is ignored.
         */
        private const val REQUEST_CODE_FINISH = 801
        private const val DIALOG_STOP_BROADCAST_TAG = "DIALOG_STOP_BROADCAST"
        private const val REQUEST_CODE_SHARE_PHOTO = 804
        /**
         * This is the fade length used in endBroadcastUiCompletable, applied after its 100 ms
         * delay, so the indicator is fully hidden about 600 ms after subscription.
         */
        private const val HIDE_INDICATOR_DURATION = 500L
        /**
         * The month and year codes are passed both as the PurchaseActivity request code and as the
         * SUBSCRIPTION_TYPE_KEY extra, so the two values must stay distinct.
         */
        private const val REQUEST_CODE_MONTH = 1001
        private const val REQUEST_CODE_YEAR = 2002
        private const val SUBSCRIPTION_TYPE_KEY = "subscriptionTypeKey"
    }

    override val viewModelClass = CaptureViewModel::class

    override val layoutId: Int = R.layout.fragment_capture

    /**
     * Supplies the orientation passed to viewModel.onViewCreated and the rotation passed to
     * prepareRenderer.
     */
    private val orientationManager: OrientationProvider by instance()

    /**
     * Builds the chooser and share intent pair for recorded uploads in the uploadRecording
     * observer.
     */
    private val uiProvider: SharePlatform by instance()

    /**
     * Each emission of its observable runs the end-broadcast fade, through the subscription made
     * in onViewCreated.
     */
    private val endBroadcastShownEventDelegate: EndBroadcastShownEventDelegate by instance()

    /**
     * Checked before any PurchaseActivity launch, so an offline user gets a notification message
     * instead of the purchase screen.
     */
    private val networkStatus: NetworkChecker by instance()

    /**
     * Object that contains purchase info
     * */
    val purchaseRepository: BillingState by instance()

    // Views of fragment_capture and the layouts it includes, looked up by id.
    private val buttonRecord: FrameLayout get() = requireView().findViewById(R.id.buttonRecord)
    /**
     * Each getter runs findViewById on every read and uses requireView, so reading one before the
     * view exists, or after it is destroyed, throws. The nullable getters return null when the
     * layout has no such id.
     */
    private val buttonFilters: View get() = requireView().findViewById(R.id.buttonFilters)
    private val buttonModelsController: View get() = requireView().findViewById(R.id.buttonModelsController)
    private val buttonDestinations: View get() = requireView().findViewById(R.id.buttonDestinations)
    private val buttonPhotoTab: View get() = requireView().findViewById(R.id.buttonPhotoTab)
    private val buttonTakePhoto: View? get() = requireView().findViewById(R.id.buttonTakePhoto)
    private val photoTextureView: TextureView? get() = requireView().findViewById(R.id.photoTextureView)
    private val fullscreenSurfaceView: SurfaceView get() = requireView().findViewById(R.id.fullscreenSurfaceView)
    private val liveStreamingIndicatorContainer: View get() = requireView().findViewById(R.id.liveStreamingIndicatorContainer)
    private val recordButtonAnimationView: LottieAnimationView get() = requireView().findViewById(R.id.recordButtonAnimationView)
    private val recordingBackground: View get() = requireView().findViewById(R.id.recordingBackground)
    private val captureNotificationView: CaptureNotificationView get() = requireView().findViewById(R.id.captureNotificationView)
    private val compositeRecycler: RecyclerView? get() = requireView().findViewById(R.id.compositeRecycler)
    private val destinationsLayout: View get() = requireView().findViewById(R.id.destinationsLayout)
    private val radioGroup: RadioGroup get() = requireView().findViewById(R.id.radioGroup)
    private val radio_button_month: RadioButton get() = requireView().findViewById(R.id.radio_button_month)
    private val radio_button_year: RadioButton get() = requireView().findViewById(R.id.radio_button_year)
    private val requestPermissionsButton: TextView get() = requireView().findViewById(R.id.requestPermissionsButton)
    private val vimeoEventTitleView: TextView get() = requireView().findViewById(R.id.vimeoEventTitleView)


    /**
     * These are lateinit and assigned in initViews. Any earlier read, such as in
     * subscribeObservers or onStop, throws UninitializedPropertyAccessException.
     */
    private lateinit var lottieAnimationHelper: RecordButton
    private lateinit var photoButtonAnimationHelper: DimmingSoundPlayer

    /**
     * This is null until setupCompositeRecycler runs. The compositeStateView observer uses a safe
     * call, so updates arriving before then are skipped.
     */
    private var compositeStateAdapter: CompositeStateAdapter? = null

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. It starts false, so an onStart
     * that comes before the surface exists prepares nothing.
     */
    private var surfaceReady = false

    /**
     * When the current destination is captureDestination, reading this calls navigateUp and
     * returns its result. Otherwise it returns null without navigating.
     */
    private val isOnCaptureDestination: Boolean?
        get() {
            val navController = findNavController()
            val destinationId = navController.currentDestination?.id
            return if (destinationId == R.id.captureDestination) {
                navController.navigateUp()
            } else null
        }

    override fun subscribeObservers() {
        super.subscribeObservers()

        val modeLiveData = viewModel.uiMode

        // distinctUntilChanged passes a recording state on only when it differs from the last one,
        // so repeated equal states do not re-render the record button.
        val recordingLiveData = Transformations.distinctUntilChanged(viewModel.recordingState)

        val selectedEventLiveData = viewModel.selectedEvent

        val recordEnabledLiveData = lottieAnimationHelper.enabledLiveData

        val needToRefreshData = viewModel.needToRefresh

        // Combines UI mode, recording state, selected event, record-enabled flag and refresh flag
        // into one value, which the record button helper renders.
        zip5(
            modeLiveData,
            recordingLiveData,
            selectedEventLiveData,
            recordEnabledLiveData,
            needToRefreshData,
        )
            .observeNotNull(this) {
                lottieAnimationHelper.render(it)
            }

        // The emitted Boolean tells whether the check came from the photo tab.
        // onPermissionsChecked requests permissions only when it is false.
        viewModel.requestPermissions.observeNotNull(this) { fromPhotoTab ->
            onPermissionsChecked(fromPhotoTab)
        }
        // A title of 0 means no title. A non-null message text wins over messageId, and a
        // messageId of 0 gives no message. The dialog cannot be cancelled, so it closes through a
        // button, and the positive button reaches uiErrorProcessed through onAlertButtonClick.
        viewModel.errorMessage.observeNotNull(this) {
            show(
                this,
                tag = DIALOG_ERROR_TAG,
                title = if (it.title != 0) getString(it.title) else null,
                message = it.message ?: if (it.messageId != 0) getString(it.messageId) else null,
                positiveButtonText = getString(R.string.errorPositive),
                isCancelable = false,
            )
            // Every error also starts the end-broadcast fade of the live indicator and
            // destinations button.
            val disposable: Disposable =
                endBroadcastUiCompletable().subscribe()
            disposable.addToOnDestroyView()
        }
        // Shares the taken photo as image/jpeg through a chooser. It is started with
        // REQUEST_CODE_SHARE_PHOTO, so onActivityResult resets the wait-photo state whatever
        // result comes back.
        viewModel.uploadPhoto.observeNotNull(this) {
            activity?.let { activity ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, it)
                    type = "image/jpeg"
                }
                val chooserIntent = Intent.createChooser(shareIntent, "Share image to..")
                // This checks the plain send intent, not the chooser. When no app handles it, the
                // wait state is reset here and the file path is shown in a toast placed 300 px
                // below the top.
                if (shareIntent.resolveActivity(activity.packageManager) != null) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_SHARE_PHOTO)
                } else {
                    viewModel.resetWaitPhotoState()
                    Toast.makeText(context, it.path.toString(), Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.TOP, 0, 300)
                        show()
                    }
                }
            }
        }
        // Unlike the photo path, this starts the chooser without a request code, so nothing here
        // resets any waiting state afterwards.
        viewModel.uploadRecording.observeNotNull(this) {
            activity?.let { activity ->
                val (chooserIntent, shareIntent) = uiProvider.buildIntents(context, it)
                if (shareIntent.resolveActivity(activity.packageManager) != null) {
                    startActivity(chooserIntent)
                } else {
                    Toast.makeText(context, it.path.toString(), Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.TOP, 0, 300)
                        show()
                    }
                }
            }
        }
        viewModel.closeLiveData.observeNotNull(this) {
            activity?.onBackPressed()
        }
        viewModel.slowConnectionEvent.observeNotNull(this) {
            captureNotificationView.showMessage(getString(R.string.weakConnectionMessage))
        }
        // Remeasures the destinations layout whenever the selected platform list changes.
        viewModel.selectedPlatforms.observeNotNull(this) {
            destinationsLayout.requestLayout()
        }
        // The take-photo button stays disabled while the view model waits for a photo. It is
        // re-enabled when waitPhotoState emits false.
        viewModel.waitPhotoState.observeNotNull(this) {
            buttonTakePhoto?.isEnabled = !it
        }
        // MONTH and YEAR each launch PurchaseActivity with the matching code. Any other value does
        // nothing. onActivityResult has no branch for these two codes, so their results only reach
        // super.
        viewModel.subscriptionAction.observeNotNull(this) {
            if (networkStatus.isNetworkUnavailable()) {
                captureNotificationView.showMessage(getString(R.string.core_general_network_error))
            } else {
                when (it) {
                    SubscriptionType.MONTH->{
                        startActivityForResult(
                            Intent(requireContext(), PurchaseActivity::class.java).apply {
                                putExtra(SUBSCRIPTION_TYPE_KEY, REQUEST_CODE_MONTH)
                            },
                            REQUEST_CODE_MONTH
                        )
                    }
                    SubscriptionType.YEAR->{
                        startActivityForResult(
                            Intent(requireContext(), PurchaseActivity::class.java).apply {
                                putExtra(SUBSCRIPTION_TYPE_KEY, REQUEST_CODE_YEAR)
                            },
                            REQUEST_CODE_YEAR
                        )
                    }else->{

                    }
                }

            }
        }

    }

    /**
     * The take-photo button shows only when visibility is VISIBLE and the mode is PHOTO. A null
     * visibility or any other mode hides it.
     */
    private fun updateButtonVisibility(visibility: Int?, uiMode: UiMode?) {
        if (visibility == View.VISIBLE && uiMode == UiMode.PHOTO) {
            buttonTakePhoto?.show()
        } else {
            buttonTakePhoto?.hide()
        }
    }

    override fun initViews() {
        super.initViews()

        // Both helpers are built here, before the click listener below and the observers that use
        // them.
        lottieAnimationHelper = RecordButton(buttonRecord, recordButtonAnimationView)
        photoButtonAnimationHelper = DimmingSoundPlayer(requireContext(), recordingBackground)

        configureEventTitle()
        setupCompositeRecycler()
        vimeoEventTitleView.addTextChangedListener(object : TextWatcher {
            // The original hint is captured once, when the watcher is created. Typing "A" clears
            // the hint, and deleting back to an empty string restores the captured hint.
            val hint = vimeoEventTitleView.hint
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    vimeoEventTitleView.hint = if (it.isEmpty()) hint else null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // A tap asks the view model for a photo and plays the photo helper on recordingBackground.
        // The helper is stopped again in onStop.
        buttonTakePhoto?.apply {
            setOnClickListener {
                viewModel.takePhotoAction()
                photoButtonAnimationHelper.play()
            }
        }
    }

    /**
     * Permission state is pushed to the view model on every resume, so a change made in system
     * settings after openAppSettings2 is picked up on return.
     */
    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        viewModel.setPermissionGranted(hasPermissions())
        updatePermissionButton()
        viewModel.refreshRecordButtonState()
    }

    /**
     * If the surface survived the last stop, surfaceReady is still true and this prepares the
     * renderer again. Otherwise preparation waits for surfaceCreated.
     */
    @SuppressLint("MissingPermission")
    override fun onStart() {
        super.onStart()

        val surfaceViewHolder: SurfaceHolder = fullscreenSurfaceView.holder
        prepareRendererIfReady(surfaceViewHolder)
    }

    /**
     * isOnCaptureDestination is read only for its navigation side effect. The returned value is
     * discarded.
     */
    @SuppressLint("MissingPermission")
    override fun onPause() {
        isOnCaptureDestination
        super.onPause()
    }

    override fun onStop() {
        // stopRenderer is called here and also from surfaceDestroyed, so it can run twice in one
        // teardown.
        viewModel.stopRenderer()
        photoButtonAnimationHelper.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val dimensions = resources.getDimension(R.dimen.previewDimension)
        // The view model gets the orientation and the preview dimension, in pixels, before the
        // surface callback is registered.
        viewModel.onViewCreated(orientationManager.getOrientation(), dimensions)
        addSurfaceCallback()

        // In PHOTO mode, the audio flag is true while the state is IDLE or PREPARING, and the
        // permission flag is true while it is ACTIVE or STOPPING. In RECORD mode, both flags are
        // false.
        zip3(viewModel.uiMode, viewModel.recordingState, viewModel.compositeStateView).observeNotNull(this) { (mode, state, data) ->
            binding.setAudioPermissionGranted(
                mode == UiMode.PHOTO && (state == RecordingState.IDLE || state == RecordingState.PREPARING))
            binding.setPermissionGranted(
                mode == UiMode.PHOTO && (state == RecordingState.ACTIVE || state == RecordingState.STOPPING))
            updateLiveIndicator(mode, state, data)
        }

        viewModel.closeKeyboard.observeNotNull(this) {
            vimeoEventTitleView.hideKeyboard()
        }

        viewModel.showEndBroadcastDialog.observeNotNull(this) {
            showStopBroadcastDialog()
        }
        // The adapter list is replaced wholesale on each update, and a null iconList leaves it
        // empty. The recycler shows only while the bottom sheet is expanded and a composite is
        // selected.
        viewModel.compositeStateView.observeNotNull(this) { data ->
            val iconList = data.iconList
            compositeStateAdapter?.apply {
                list.clear()
                iconList?.let { list.addAll(it) }
                notifyDataSetChanged()
            }
            if (data.isBottomSheetExpanded && data.isCompositeSelected) {
                compositeRecycler?.show()
            } else {
                compositeRecycler?.hide()
            }
        }
        // A null visibility leaves the three control buttons unchanged. It still hides take-photo
        // through updateButtonVisibility, and the record button state is refreshed every time.
        zip(viewModel.controlsVisibility, viewModel.uiMode).observeNotNull(this) { (visibility, mode) ->
            visibility?.let {
                buttonRecord.visibility = it
                buttonModelsController.visibility = it
                buttonFilters.visibility = it
            }
            updateButtonVisibility(visibility, mode)
            viewModel.refreshRecordButtonState()
        }
        // flatMapCompletable runs one fade per delegate event.
        val endBroadcastDisposable: Disposable = endBroadcastShownEventDelegate.observable
            .flatMapCompletable { endBroadcastUiCompletable() }
            .subscribe()
        endBroadcastDisposable.addToOnDestroyView()
        // This subscription is tied to onDestroy rather than onDestroyView, so it spans view
        // recreations.
        val disposable = innerStackPoppedDelegate.observable.subscribe { setBackstackInterceptor() }
        disposable.addToOnDestroy()
        // The !! throws if the layout has no photoTextureView.
        viewModel.photoTextureView = photoTextureView!!
        // The owner is the activity, not the view lifecycle, so this observer stays registered for
        // as long as the activity lives.
        viewModel.purchaseDetails.observeNotNull(requireActivity()) {
            val monthLabel = resources.getString(R.string.month)
            val yearLabel = resources.getString(R.string.year)
            radio_button_month.text = getString(R.string.monthButtonText, it.pricePerMonthText, monthLabel)
            radio_button_year.text = getString(R.string.yearButtonText, it.pricePerYearText, yearLabel)
        }
        // The current checked id is sent once before the listener is attached, so the view model
        // starts with the layout's default selection.
        viewModel.selectSubscriptionRadioButton(radioGroup.checkedRadioButtonId)
        radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            viewModel.selectSubscriptionRadioButton(checkedId)
        }
        // The chosen button gets the selected background and black bold text. The other gets the
        // unselected background, the textColorSelected color and normal weight. Any other value
        // leaves both buttons unchanged.
        viewModel.subscriptionType.observeNotNull(viewLifecycleOwner) {
            val radioButtonSelectedBackground: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.radioBackgroundSelected)
            val radioButtonUnSelectedBackground: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.radioBackgroundUnselected)
            val unselectedTextColor: Int = ContextCompat.getColor(requireContext(), R.color.textColorSelected)

            when (it) {
                SubscriptionType.MONTH -> radio_button_month.apply {
                    background = radioButtonSelectedBackground
                    setTextColor(Color.BLACK)
                    setTypeface(null, Typeface.BOLD)
                }.also {
                    radio_button_year.apply {
                        background = radioButtonUnSelectedBackground
                        setTextColor(unselectedTextColor)
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
                SubscriptionType.YEAR -> radio_button_year.apply {
                    background = radioButtonSelectedBackground
                    setTextColor(Color.BLACK)
                    setTypeface(null, Typeface.BOLD)
                }.also {
                    radio_button_month.apply {
                        background = radioButtonUnSelectedBackground
                        setTextColor(unselectedTextColor)
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
            }
        }
        // Does nothing when the host is not MainActivity.
        buttonPhotoTab.setOnClickListener {
            (activity as? MainActivity)?.selectPhotoTab()
        }
        // Only QuotaResult.Granted shows the toolbar and record controls, and every other result
        // hides them. The cast throws if the host does not implement ToolBarVisibility.
        purchaseRepository.subscriptionState.observeNotNull(viewLifecycleOwner) {
            if (it == QuotaResult.Granted) {
                (activity as ToolBarVisibility).showToolBar()
                recordButtonAnimationView.show()
                buttonRecord.show()
            } else {
                (activity as ToolBarVisibility).hideToolBar()
                recordButtonAnimationView.hide()
                buttonRecord.hide()
            }
        }
    }

    /**
     * Hides Live Indicator and Destinations button in 500 ms.
     * */
    private fun endBroadcastUiCompletable(): Completable {
        // The 100 ms delay runs before the view changes in doOnComplete. Those changes fade the
        // indicator's alpha to 0 and remove the destinations button from the layout.
        return Completable.complete()
            .delay(100L, TimeUnit.MILLISECONDS)
            .ioToMain()
            .doOnComplete {
                liveStreamingIndicatorContainer.animate().alpha(0f)
                    .setDuration(HIDE_INDICATOR_DURATION)
                    .start()
                buttonDestinations.visibility = View.GONE
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result code, including a cancelled chooser, clears the wait-photo state so the
            // take-photo button is enabled again.
            REQUEST_CODE_SHARE_PHOTO -> viewModel.resetWaitPhotoState()
            REQUEST_CODE_FINISH -> {
                if (resultCode == Activity.RESULT_OK) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    private fun addSurfaceCallback() {
        val surfaceViewHolder: SurfaceHolder = fullscreenSurfaceView.holder
        surfaceViewHolder.addCallback(object : SurfaceHolder.Callback {
            // The flag is set before the preparation call, because prepareRendererIfReady checks
            // it.
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceReady = true
                @SuppressLint("MissingPermission")
                prepareRendererIfReady(holder)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) {
                //no-op
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing the flag keeps a later onStart from preparing on a destroyed surface.
                surfaceReady = false
                viewModel.stopRenderer()
            }
        })
    }

    /**
     * [setMaxLines] and [setHorizontallyScrolling] let the event title wrap over several lines.
     */
    private fun configureEventTitle() {
        vimeoEventTitleView.setHorizontallyScrolling(false)
        vimeoEventTitleView.setMaxLines(3)
    }

    @SuppressLint("MissingPermission")
    private fun prepareRendererIfReady(holder: SurfaceHolder) {
        // Both checks are needed. For example, surfaceCreated without permissions skips
        // preparation, and onResume does not retry it.
        if (surfaceReady && hasPermissions()) {
            // The host activity must implement ArHost or this cast throws. A null AR fragment
            // only skips that init, and the renderer is still prepared.
            val arFragment = requireActivity() as ArHost
            arFragment.arFragment?.let { viewModel.initArCameraFragment(it) }
            viewModel.prepareRenderer(orientationManager.getRotation(), holder)
        }
    }

    /**
     * hasPermanentlyDeniedPermissions is nullable, and only true opens app settings. Null and
     * false leave the user here, and the button label is refreshed in every case.
     */
    override fun onRequestPermissionsResult(result: PermissionResult) {
        super.onRequestPermissionsResult(result)
        result.hasPermanentlyDeniedPermissions?.takeIf { it }?.run {
            openAppSettings2()
        }
        updatePermissionButton()
    }

    /**
     * Opens the system details page for this app's package, where a permanently denied permission
     * can be granted by hand.
     */
    private fun openAppSettings2() {
        val settingsIntent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(settingsIntent)
    }

    /**
     * The label follows the current permission state. It is refreshed from onResume and after each
     * permission result.
     */
    private fun updatePermissionButton() {
        requestPermissionsButton.text = getString(
            if (hasPermissions())
                R.string.permissionsButtonGranted
            else
                R.string.permissionsButtonRequest
        )
    }

    private fun showStopBroadcastDialog() {
        var titleResId: Int
        var messageResId: Int
        var positiveResId: Int
        // RECORD mode uses the recording strings. Any other mode, including null, uses the
        // broadcast strings.
        if (viewModel.uiMode.value == UiMode.RECORD) {
            titleResId = R.string.recordStopTitle
            messageResId = R.string.recordStopMessage
            positiveResId = R.string.recordStopPositive
        } else {
            titleResId = R.string.stopTitle
            messageResId = R.string.stopMessage
            positiveResId = R.string.stopPositive
        }
        showWithResources(
            this,
            DIALOG_STOP_BROADCAST_TAG,
            titleResId,
            messageResId,
            positiveResId,
        )
    }

    override fun onAlertButtonClick(
        tag: String,
        button: ButtonType,
    ) {
        // Only POSITIVE is handled. On the stop dialog it toggles recording, which is how an
        // active session stops. On the error dialog it marks the error as processed.
        when (button) {
            ButtonType.POSITIVE -> when (tag) {
                DIALOG_STOP_BROADCAST_TAG -> {
                    viewModel.toggleRecording()
                }

                DIALOG_ERROR_TAG -> {
                    viewModel.uiErrorProcessed()
                }
            }
            else -> {}
        }
    }

    private fun onPermissionsChecked(fromPhotoTab: Boolean) {
        // A check coming from the photo tab never triggers a permission request here.
        if (!fromPhotoTab) {
            requestPermissions(true)
        }
    }

    /**
     *  Setup composite data inside RecyclerView.
     */
    private fun setupCompositeRecycler() {
        val context = requireContext()
        val compositeStateAdapter = CompositeStateAdapter(context)
        compositeRecycler?.adapter = compositeStateAdapter
        // The field keeps the adapter so the compositeStateView observer can refill it.
        this.compositeStateAdapter = compositeStateAdapter
        compositeRecycler?.apply {
            // getDimension returns pixels as a float, and toInt truncates it, so 12.6 px becomes a
            // 12 px margin.
            val itemMargin = this@CaptureFragment.resources.getDimension(R.dimen.compositeItemMargin)
            addItemDecoration(RenderableMarginItemDecoration(itemMargin.toInt()))
        }
    }

    private fun updateLiveIndicator(
        mode: UiMode?,
        state: RecordingState?,
        data: SelectedCompositeData?,
    ) {
        when (mode) {
            UiMode.PHOTO -> {
                //for photo just hide indicator
                liveStreamingIndicatorContainer.alpha = 0f
            }

            UiMode.RECORD -> {
                // && binds tighter than ||, so this hides when the sheet is expanded with a
                // composite selected, or when the state is IDLE. PREPARING and STOPPING keep the
                // previous alpha.
                if (data?.isBottomSheetExpanded == true && data.isCompositeSelected || state == RecordingState.IDLE) {
                    //hide indicator if is composite selected or recording state is IDLE
                    liveStreamingIndicatorContainer.alpha = 0f
                } else if (state == RecordingState.ACTIVE) {
                    liveStreamingIndicatorContainer.alpha = 1f
                }
            }

            else -> {}
        }

        // This applies in every mode, so the indicator is invisible during PREPARING and visible
        // otherwise, with its alpha deciding whether it shows.
        liveStreamingIndicatorContainer.isVisible = state != RecordingState.PREPARING
    }
}
