/*
 * Hosts the live screen's swipeable tab pager, its tab strip, a capture-controls child fragment
 * and a bottom sheet, and keeps them in step with recording and billing state. `initViews` builds
 * everything once per view: pager and adapter, RxJava subscriptions disposed with the view, page
 * listeners, and the bottom-sheet callback. Bottom-sheet state goes both ways through the view
 * model: the behavior's callback reports changes and the observer pushes stored states back. A
 * local broadcast receiver is registered only between `onResume` and `onPause`, and sends matching
 * intents to the record action.
 */
package com.valrebex.live.ui.screens.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.config.BuildConfig
import com.valrebex.live.R
import app.billing.BillingActivity
import live.api.sharing.SharePlatform
import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.ui.animation.BaseTabAnimator
import com.valrebex.live.ui.screens.capture.RecordingStateEventDelegate
import com.valrebex.live.ui.screens.capture.model.RecordingState
import com.valrebex.live.ui.screens.common.BaseViewModelFragment
import com.valrebex.live.ui.widget.TouchIntercepterViewPager
import app.events.delegates.CaptureControlState
import app.livedata.ext.observeNotNull
import app.display.getDimensionPixels
import app.display.hideKeyboard
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlin.reflect.KClass
import org.kodein.di.instance

class LiveTabsFragment : BaseViewModelFragment<LiveTabsViewModel>() {
    override val viewModelClass: KClass<LiveTabsViewModel> = LiveTabsViewModel::class

    override val layoutId = R.layout.fragment_live_tabs

    private val recordingStateEventDelegate by instance<RecordingStateEventDelegate>()
    private val tabsAnimator by instance<BaseTabAnimator>()
    private val tabEventDelegate by instance<EventSubject<LiveTabType>>()
    private val uiProvider by instance<SharePlatform>()
    private val scrollHelperDelegate by instance<CaptureControlState>()
    private val purchaseRepository by instance<BillingState>()

    /**
     * Forwards non-null intents to `handleRecordIntent`; it only receives while registered in
     * `onResume`, so broadcasts sent while paused are never seen.
     */
    private val actionBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { handleRecordIntent(it) }
        }
    }

    override fun initViews() {
        super.initViews()
        setupViewPager()
        applyBottomPadding()
        setupCallbackToBottomSheetBehavior()

        // Free builds hide the tab strip entirely, while the pager itself is still set up.
        if (BuildConfig.IS_FREE_VERSION) {
            requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
        } else {
            requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
        }

        // The state is assigned only when it differs from the current one; the sheet callback
        // reports every change back through `setBottomSheetState`, and the guard skips
        // re-assigning a state the sheet is already in.
        viewModel.bottomSheetState.observeNotNull(viewLifecycleOwner) {
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(
                requireView().findViewById(R.id.bottom_sheet)
            )

            if (bottomSheetBehavior.state != it) {
                BottomSheetBehavior.from<FrameLayout>(
                    requireView().findViewById(R.id.bottom_sheet)
                ).state = it
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The keyboard stays up only when the record tab is showing; any other page hides it after
        // a rotation or other configuration change.
        if (requireView().findViewById<TouchIntercepterViewPager>(R.id.viewPager).currentItem != LiveTabType.RECORD.position) {
            view?.hideKeyboard()
        }
    }

    private fun setupViewPager() {
        // Both `onDown` and `onSingleTapUp` collapse the bottom sheet, so any touch on the pager
        // closes it; every handler returns true to consume the gesture.
        val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(event: MotionEvent?) {
            }

            override fun onDown(event: MotionEvent?): Boolean {
                viewModel.collapseBottomSheet()
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                return true
            }

            override fun onLongPress(event: MotionEvent?) {
            }

            override fun onSingleTapUp(event: MotionEvent?): Boolean {
                viewModel.collapseBottomSheet()
                return true
            }
        })

        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<TouchIntercepterViewPager>(R.id.viewPager).adapter =
            LiveTabsAdapter(di, childFragmentManager).apply {
                // A limit of one less than the page count keeps every page alive; with 3 pages the
                // limit is 2, so no page fragment is destroyed when swiping away.
                requireView().findViewById<TouchIntercepterViewPager>(R.id.viewPager).offscreenPageLimit = count - 1
            }

        // `combineLatest` emits only once both sources have produced a value, then on every later
        // change; swiping is allowed only for IDLE with no other gesture active, so RECORDING or a
        // started gesture both lock the pager.
        Observable.combineLatest(
                recordingStateEventDelegate.observable,
                scrollHelperDelegate.stateEvent.observable,
                BiFunction<RecordingState, Boolean, Pair<RecordingState, Boolean>> { state, otherTouchGestureStarted ->
                    state to otherTouchGestureStarted
                }
            ).subscribe { (state, otherTouchGestureStarted) ->
                requireView().findViewById<TouchIntercepterViewPager>(R.id.viewPager)
                    .scrollingEnabled = state == RecordingState.IDLE && !otherTouchGestureStarted
            }.addToOnDestroyView()

        // The tab strip slides in on IDLE and out on PREPARING; any other state leaves it where it
        // is.
        recordingStateEventDelegate.observable.subscribe {
            when (it) {
                RecordingState.IDLE -> tabsAnimator.slideIn()
                RecordingState.PREPARING -> tabsAnimator.slideOut()
                else -> {
                }
            }
        }.addToOnDestroyView()

        // The `!!` throws if the capture-controls fragment is not in the child fragment manager,
        // so that fragment must already be in the layout when `initViews` runs.
        val captureControlsFragment =
            childFragmentManager.findFragmentById(R.id.captureControlsFragment)!!.requireView()

        // The processor listens to page changes and also gets blocked-state updates from the view
        // model for as long as the view lifecycle lasts.
        LiveTabsScrollProcessor(
            viewPager = requireView().findViewById(R.id.viewPager),
            captureView = captureControlsFragment,
            tabLayout = requireView().findViewById(R.id.tabLayout),
            context = requireContext(),
            subscriptionStateData = purchaseRepository.subscriptionState,
            viewLifeCycleOwner = viewLifecycleOwner,
        ).let { processor ->
            viewModel.recordingBlocked.observeNotNull(viewLifecycleOwner) { processor.updateBlockedStateInstantly(it) }

            val viewPager = requireView().findViewById<TouchIntercepterViewPager>(R.id.viewPager)
            viewPager.addOnPageChangeListener(processor)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // `active` is true only when the pager rests exactly on a page (offset 0); any
                    // partial scroll clears it.
                    scrollHelperDelegate.active = positionOffset == 0f
                    viewModel.collapseBottomSheet()
                }

                override fun onPageSelected(position: Int) {
                    // Each newly selected page publishes its tab, hides the keyboard and may
                    // refresh the subscription state.
                    tabEventDelegate.post(findTabByPosition(position))
                    view?.hideKeyboard()
                    refreshSubscriptionStateOnVideoTab(position)
                }
            })

            // On the photo or record page, touches are also dispatched to the capture-controls
            // view so its buttons keep working under the pager; every event then reaches the
            // gesture detector, which returns the intercept result.
            viewPager.touchIntercepter = { event: MotionEvent ->
                if (LiveTabType.PHOTO.position == viewPager.currentItem ||
                    LiveTabType.RECORD.position == viewPager.currentItem
                ) {
                    captureControlsFragment.dispatchTouchEvent(event)
                }
                gestureDetector.onTouchEvent(event)
            }

            // `onPageSelected` is not called for the page already showing at setup, so the initial
            // tab is published here directly.
            tabEventDelegate.post(findTabByPosition(viewPager.currentItem))
        }
    }

    /**
     * Runs only when the activity is a `BillingActivity` with a non-null `billingManager` and the
     * position is 1; any other case does nothing.
     */
    fun refreshSubscriptionStateOnVideoTab(position: Int) {
        (requireActivity() as? BillingActivity<*>)?.let {
            it.billingManager?.let { billingManager ->
                if (position == 1) {
                    viewModel.refreshSubscriptionState(billingManager)
                }
            }
        }
    }

    // Half the difference of the two dimensions becomes the bottom padding of both containers.
    private fun applyBottomPadding() {
        // Integer division drops the remainder: heights 57 and 40 give (57 - 40) / 2 = 8 pixels.
        val padding = (context.getDimensionPixels(R.dimen.bottom_bar_height) -
                context.getDimensionPixels(R.dimen.bottom_bar_content_height)) / 2

        requireView().findViewById<ConstraintLayout>(R.id.controlsContainer).apply {
            // Only the bottom padding changes; left, top and right keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, padding)
        }

        requireView().findViewById<LinearLayout>(R.id.tabsContainer).apply {
            setPadding(paddingLeft, paddingTop, paddingRight, padding)
        }
    }

    private fun handleRecordIntent(intent: Intent) {
        // The action must equal the same label used for the receiver's filter; on a match the
        // record action fires and the pager jumps to the photo page.
        if (intent.action == uiProvider.label) {
            viewModel.recordButtonClicked()
            requireView().findViewById<TouchIntercepterViewPager>(R.id.viewPager).currentItem =
                LiveTabType.PHOTO.position
        }
    }

    private fun setupCallbackToBottomSheetBehavior() {
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(
            requireView().findViewById(R.id.bottom_sheet)
        )

        // `setBottomSheetCallback` replaces any earlier callback on this behavior.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging is turned straight into EXPANDED, so the sheet never stays in a
                // half-dragged state.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // The behavior's state is read after that override, so the view model receives
                // EXPANDED rather than DRAGGING.
                viewModel.setBottomSheetState(bottomSheetBehavior.state)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregistration in `onPause`; if the context is null at
        // either point, that step is skipped.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(actionBroadcastReceiver, IntentFilter(uiProvider.label))
        }
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionBroadcastReceiver)
        }
    }
}
