/*
 * Drives a record button's Lottie animation and enabled state from a five-part UI state, and
 * filters touches on the button. render picks a list of animations from the recording state, press
 * flag and UI mode, plays it, then updates enablement and alpha and stores the state in
 * currentState, which later renders read to detect transitions. The touch listener judges each
 * down press against the previous touch's action and time and publishes the verdict through
 * enabledLiveData. A STOPPING render schedules a delayed reset on handler, which a later idle,
 * unpressed render cancels.
 */
package app.ui.animation

import android.os.Handler
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.display.setOnTouchListener
import app.livedata.ext.Quintuple
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.capture.model.RecordingState
import com.valrebex.live.ui.screens.capture.model.RecordingState.ACTIVE
import com.valrebex.live.ui.screens.capture.model.RecordingState.IDLE
import com.valrebex.live.ui.screens.capture.model.RecordingState.PREPARING
import com.valrebex.live.ui.screens.capture.model.RecordingState.STOPPING
import com.valrebex.live.ui.screens.capture.model.UiMode

class RecordButton(
    private val buttonView: FrameLayout,
    private val animationView: LottieAnimationView
) {
    /**
     * Set on each down or up touch while the animation is enabled: true only for an accepted down,
     * and false for every up.
     */
    val enabledLiveData = MutableLiveData<Boolean>()
    /**
     * Handler() with no argument binds to the creating thread's looper; it holds only the delayed
     * STOPPING reset.
     */
    private val handler = Handler()
    /**
     * Last state given to render, kept even when that call returns early; only its first four
     * fields are compared.
     */
    private var previousState: Quintuple<UiMode?, RecordingState?, VmVideo?, Boolean?, Boolean?>? = null
    /**
     * Action and time of the last touch event of any kind, moves included, seen while the
     * animation was enabled. The initial 0 equals ACTION_DOWN, so the first press is judged by
     * time alone, and the current time minus 0 passes.
     */
    private var pressAction = 0
    private var lastTouchTime: Long = 0
    /**
     * State from the last render that reached the end; the PHOTO branches compare against it to
     * spot transitions.
     */
    private var currentState: RecordingState? = null

    init {
        // Returning true consumes the touch while the animation view is disabled
        buttonView.setOnTouchListener { event: MotionEvent ->
            if (!animationView.isEnabled) return@setOnTouchListener true
            if (event.action == MotionEvent.ACTION_DOWN ||
                event.action == MotionEvent.ACTION_UP) {
                enabledLiveData.setValue(canHandleAction(event.action))
            }
            lastTouchTime = System.currentTimeMillis()
            pressAction = event.action
            false
        }
    }

    // A press counts only if it does not follow a previous press/release too quickly
    private fun canHandleAction(action: Int): Boolean {
        // && binds tighter than ||, so a down is accepted if the prior event was neither down nor
        // up, or if at least ANIMATION_TIME ms have passed. Example: an up at 900 and a down at
        // 1000 give 100 < 200, so the down is rejected; a down at 1150 gives 250 and is accepted.
        return action == MotionEvent.ACTION_DOWN &&
                (pressAction != MotionEvent.ACTION_UP &&
                        pressAction != MotionEvent.ACTION_DOWN || System.currentTimeMillis() - lastTouchTime >= ANIMATION_TIME)
    }

    fun render(newState: Quintuple<UiMode?, RecordingState?, VmVideo?, Boolean?, Boolean?>) {
        // A fifth value of true or null forces a rerender of an otherwise identical state; only
        // false lets a duplicate be skipped.
        if (isUnchangedData(newState) && newState.fifth == false) return
        val uiMode = newState.first
        val recordingState = newState.second
        val title = newState.third?.name
        // A null press flag counts as not pressed.
        val pressed = newState.fourth == true
        val sequence: List<AnimationDataWrapper>
        sequence = if (recordingState == IDLE && !pressed) {
            // Cancels a pending STOPPING reset so it cannot disable the button after this idle
            // state has been shown.
            handler.removeCallbacksAndMessages(null)
            listOf(DEFAULT_ANIMATION)
        } else if (recordingState == IDLE && pressed) {
            listOf(DEFAULT_PRESSED_ANIMATION)
        } else if (recordingState == ACTIVE && !pressed) {
            // In PHOTO mode, entering ACTIVE from any other state first plays the transition-out;
            // staying ACTIVE plays only the active animation.
            val isPhotoAtTransition = uiMode == UiMode.PHOTO &&
                    currentState != ACTIVE
            if (isPhotoAtTransition) listOf(
                TRANSITION_OUT_ANIMATION,
                ACTIVE_ANIMATION
            ) else listOf(ACTIVE_ANIMATION)
        } else if (recordingState == ACTIVE && pressed) {
            listOf(ACTIVE_PRESSED_ANIMATION)
        } else if (recordingState == PREPARING) {
            if (uiMode == UiMode.PHOTO) {
                // Returning here skips the enabled updates and leaves currentState unchanged, so
                // repeated PREPARING renders do not restart the looping loading animation.
                if (currentState == PREPARING) return
                listOf(TRANSITION_IN_ANIMATION, LOADING_ANIMATION)
            } else {
                listOf(RECORDING_ANIMATION)
            }
        } else if (recordingState == STOPPING) {
            // Shows the active animation now; after STOP_DELAY_MS the button is disabled and the
            // default animation played, unless an idle, unpressed render cancels it first.
            handler.postDelayed({
                buttonView.isEnabled = false
                playSequence(animationView, listOf(DEFAULT_ANIMATION))
            }, STOP_DELAY_MS.toLong())
            listOf(ACTIVE_ANIMATION)
        } else {
            listOf(DEFAULT_ANIMATION)
        }
        playSequence(animationView, sequence)
        updateAnimationEnabled(recordingState)
        updateButtonView(uiMode, title, recordingState)
        currentState = recordingState
    }

    private fun updateButtonView(
        uiMode: UiMode?,
        title: String?,
        recordingState: RecordingState?
    ) {
        val isEnabled: Boolean
        // A null mode counts as RECORD; the when has no else, so it must cover every UiMode value.
        isEnabled = when (uiMode ?: UiMode.RECORD) {
            UiMode.PHOTO -> !title.isNullOrEmpty() && recordingState != STOPPING
            UiMode.RECORD -> true
        }
        buttonView.isEnabled = isEnabled
        // A PHOTO button without a title, taken from the video's name, is hidden as well as
        // disabled.
        buttonView.alpha = if (uiMode == UiMode.PHOTO && title.isNullOrEmpty()) 0f else 1f
    }

    private fun updateAnimationEnabled(recordingState: RecordingState?) {
        // While preparing or stopping, the touch listener swallows every touch.
        animationView.isEnabled =
            recordingState != PREPARING && recordingState != STOPPING
    }

    // Compares all but the last element with the previous data, then stores the new data
    private fun isUnchangedData(newState: Quintuple<UiMode?, RecordingState?, VmVideo?, Boolean?, Boolean?>): Boolean {
        val unchangedData = previousState != null &&
                previousState!!.first == newState.first &&
                previousState!!.second == newState.second &&
                previousState!!.third == newState.third &&
                previousState!!.fourth == newState.fourth
        previousState = newState
        return unchangedData
    }

    companion object {
        /**
         * Delay in ms before the STOPPING reset runs.
         */
        private const val STOP_DELAY_MS = 1000
        /**
         * Minimum gap in ms between the last touch and an accepted repeat press.
         */
        private const val ANIMATION_TIME = 200
        private const val ANIMATION_DEFAULT_PATH = "lottie/record_button/Record-Btn-Default.json"
        private const val ANIMATION_ACTIVE_PATH = "lottie/record_button/Record-Btn-Active.json"
        private const val ANIMATION_DEFAULT_PRESSED_PATH = "lottie/record_button/Record-Btn-Default-Pressed.json"
        private const val ANIMATION_ACTIVE_PRESSED_PATH = "lottie/record_button/Record-Btn-Active-Pressed.json"
        private const val ANIMATION_TRANSITION_IN_PATH = "lottie/record_button/Record-Btn-Transition-IN.json"
        private const val ANIMATION_TRANSITION_OUT_PATH = "lottie/record_button/Record-Btn-Transition-OUT.json"
        private const val ANIMATION_TRANSITION_LOADING_PATH = "lottie/record_button/Record-Btn-Transition-LOADING.json"
        private const val ANIMATION_TRANSITION_RECORDING_PATH = "lottie/record_button/Record-Btn-Transition-RECORDING.json"
        private val ACTIVE_ANIMATION = AnimationDataWrapper(ANIMATION_ACTIVE_PATH)
        private val DEFAULT_ANIMATION = AnimationDataWrapper(ANIMATION_DEFAULT_PATH)
        private val ACTIVE_PRESSED_ANIMATION = AnimationDataWrapper(
            ANIMATION_ACTIVE_PRESSED_PATH
        )
        private val DEFAULT_PRESSED_ANIMATION = AnimationDataWrapper(
            ANIMATION_DEFAULT_PRESSED_PATH
        )
        private val TRANSITION_IN_ANIMATION = AnimationDataWrapper(
            ANIMATION_TRANSITION_IN_PATH
        )
        private val TRANSITION_OUT_ANIMATION = AnimationDataWrapper(
            ANIMATION_TRANSITION_OUT_PATH
        )
        /**
         * The loading and recording animations get LottieDrawable.INFINITE, Lottie's
         * repeat-forever value; the others are built with only a path.
         */
        private val LOADING_ANIMATION = AnimationDataWrapper(
            ANIMATION_TRANSITION_LOADING_PATH, LottieDrawable.INFINITE
        )
        private val RECORDING_ANIMATION = AnimationDataWrapper(
            ANIMATION_TRANSITION_RECORDING_PATH, LottieDrawable.INFINITE
        )
    }
}
