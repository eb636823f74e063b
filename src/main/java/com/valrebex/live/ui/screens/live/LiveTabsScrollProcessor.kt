/*
 * Keeps a capture view and its blocker overlay in step with the bottom tab pager. As the pager's
 * page-change listener it tracks scroll state transitions and the item each gesture began on, then
 * sets captureView.scrollX from the pager's own scroll position. While recording is blocked, the
 * blocked container fades in as the record page comes on screen. Tab colours switch to the blocked
 * palette when the record page is selected and the observed QuotaResult is not Granted. Tab
 * touches are ignored while a drag is in progress and accepted again once the pager goes idle.
 */
package com.valrebex.live.ui.screens.live

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valrebex.live.R
import live.api.vimeo.account.QuotaResult
import app.livedata.ext.observeNotNull
import app.display.hide
import app.display.show

/**
 * Bottom view pager state / scroll manager.
 */
internal class LiveTabsScrollProcessor(
    private val viewPager: ViewPager,
    private val captureView: View,
    private val tabLayout: TabLayout,
    private val context: Context,
    private val subscriptionStateData: LiveData<QuotaResult>,
    viewLifeCycleOwner: LifecycleOwner
) : ViewPager.OnPageChangeListener {

    companion object {
        private val photoPosition: Int = LiveTabType.PHOTO.position
        private val recordPosition: Int = LiveTabType.RECORD.position
    }

    private val blockedContainer = captureView.findViewById<ConstraintLayout>(R.id.livestreamingBlockedContainer)

    /**
     * Previous and current scroll states. scrollState starts at -1, which matches no ViewPager
     * state, so the first reported state is always recorded.
     */
    private var lastScrollState: Int = 0
    private var scrollState: Int = -1
    /**
     * Page the pager last came to rest on; it changes only when the state goes idle.
     */
    private var settledPage: Int = 0
    /**
     * Page last reported by onPageSelected; it decides the tab colours and whether
     * updateBlockedStateInstantly shows the blocker.
     */
    private var selectedPage: Int = 0
    private var scrolling: Boolean = false
    /**
     * Item that was current when the present gesture began; set once per gesture by
     * recordScrollStart.
     */
    private var scrollStartItem: Int = 0

    /**
     * Whether recording is blocked, so the blocker is shown over the record tab
     */
    private var recordBlocked: Boolean = true

    init {
        // Updates stop with viewLifeCycleOwner. Granted restores the normal palette. Any other
        // result recolours only while the record page is selected; on the photo page the colours
        // are left as they were.
        subscriptionStateData.observeNotNull(viewLifeCycleOwner) {
            if (it == QuotaResult.Granted) {
                tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.live_tab_text), Color.WHITE)
                tabLayout.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(context, R.color.live_tab_indicator)
                )
            } else if (selectedPage == recordPosition) {
                tabLayout.setTabTextColors(
                    ContextCompat.getColor(context, R.color.live_tab_text_blocked),
                    ContextCompat.getColor(context, R.color.live_tab_blocked_accent)
                )
                tabLayout.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(context, R.color.live_tab_blocked_accent)
                )
            }
        }
    }

    /**
     * Scrolls the capture view along with the pager, except while moving
     * between the photo and record pages
     */
    private fun adjustCaptureScroll(
        positionOffset: Float
    ) {
        val currentViewPosition = viewPager.currentItem
        // With two pages the difference is 0 or 1, so the check below returns whenever the current
        // item differs from settledPage.
        val difference = Math.abs(settledPage - viewPager.currentItem)
        if (
            (
                difference <= 1 &&
                    settledPage == photoPosition &&
                    currentViewPosition == recordPosition
                ) ||
            (
                settledPage == recordPosition &&
                    currentViewPosition == photoPosition
                )
        ) {
            return
        }
        captureView.scrollX = if (positionOffset == 0f) {
            0
        } else {
            (viewPager.scrollX - difference * viewPager.width) + scrollStartItem * viewPager.width
        }
    }

    /**
     * Helper for scrolling the capture view together with the pager.
     */
    private fun scrollCaptureForPage(position: Int, positionOffset: Float) {
        // Photo at any offset and record at rest leave the capture view where it is.
        if (position == photoPosition ||
            (position == recordPosition && positionOffset == 0f)
        ) {
            return
        }
        var scrollX = viewPager.scrollX
        if (scrollX <= 0 &&
            ((positionOffset<1 && position== photoPosition) ||
            (positionOffset== 0f && position== photoPosition))) {
            scrollX = scrollStartItem * viewPager.width - Math.abs(scrollX)

            if (scrollX == 0 && position==1 && positionOffset== 0f) {
                scrollX = scrollStartItem * viewPager.width
            }

        }
        // The capture view trails the pager by one page width: pager scrollX 2300 with width 1000
        // gives 1300.
        captureView.scrollX = scrollX - (viewPager.width)
    }

    private fun updateScrollPosition(position: Int, positionOffset: Float) {
        // A drag, or settling that directly follows a drag, uses the per-page path. Idle, and
        // settling that did not start from a drag, use the settled-page path.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING ||
            (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING &&
                scrollState == ViewPager.SCROLL_STATE_SETTLING)
        ) {
            scrollCaptureForPage(position, positionOffset)
        } else {
            adjustCaptureScroll(positionOffset)
        }
    }

    /**
     * Helper for setting the current alpha state for the blocker.
     */
    private fun processAlpha(position: Int, positionOffset: Float) {
        fun setAlphaToViews(value: Float) {
            // The blocker shows only while recording is blocked and the record page is at least
            // partly on screen, meaning photo with a positive offset, or record itself. Otherwise
            // it is hidden and value is ignored.
            if (recordBlocked && (position == photoPosition && positionOffset > 0 || position == recordPosition)) {
                blockedContainer.show()
                blockedContainer.alpha = value
            } else {
                blockedContainer.hide()
            }
        }

        fun isPageFullyVisible() =
            position == photoPosition || (position == recordPosition && positionOffset == 0f)

        fun isLeavingRecordTab() = selectedPage == recordPosition && position == photoPosition

        when {
            // On photo the offset is the alpha, so the blocker fades in as record slides on:
            // offset 0.3 gives alpha 0.3. Record at rest is fully opaque.
            isPageFullyVisible() -> if (position == recordPosition) setAlphaToViews(1f) else setAlphaToViews(
                positionOffset
            )
            isLeavingRecordTab() -> if (position == 0) setAlphaToViews(0f) else setAlphaToViews(1 / positionOffset)

            else -> return
        }
    }

    /**
     * Helper for recording the first scroll item
     */
    private fun recordScrollStart() {
        // The scrolling latch makes only the first callback of a gesture record the start item;
        // the idle branch of onPageScrollStateChanged releases it.
        if (!scrolling) {
            scrolling = true
            scrollStartItem = viewPager.currentItem
        }
    }

    /**
     * Helper for enabling and disabling touches on the tabs
     */
    private fun setupTabsClickableState(enableTabs: Boolean) {
        // Walks the TabLayout's children and their children and gives each a touch listener.
        // Returning true consumes the touch, so the tabs ignore touches while disabled.
        for (rootView in tabLayout.children) {
            (rootView as? ViewGroup)?.apply {
                for (view in children) {
                    view.setOnTouchListener { _, _ -> !enableTabs }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settledPage = viewPager.currentItem
            setupTabsClickableState(true)
            // This runs before scrollState is updated below, so it still sees the state from
            // before idle. After a drag that turned into settling, the final snap at offset 0
            // takes the per-page path.
            updateScrollPosition(selectedPage, 0f)
            scrolling = false
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            setupTabsClickableState(false)
        }
        // Only real changes are stored, so after the first transition lastScrollState holds the
        // previous distinct state.
        if (scrollState != state) {
            lastScrollState = scrollState
            scrollState = state
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This must run before the scroll update, so scrollStartItem is already set on the first
        // frame of a gesture.
        recordScrollStart()
        updateScrollPosition(position, positionOffset)
        processAlpha(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // selectedPage is stored before the Granted check, so the blocker logic sees the new page
        // even when nothing is recoloured.
        selectedPage = position
        recordScrollStart()
        // On Granted the palette set by the observer stays as it is. Otherwise the colours follow
        // the selected page.
        if (subscriptionStateData.value == QuotaResult.Granted) {
            return
        }
        if (selectedPage == recordPosition) {
            tabLayout.setTabTextColors(
                ContextCompat.getColor(context, R.color.live_tab_text_blocked),
                ContextCompat.getColor(context, R.color.live_tab_blocked_accent)
            )
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(context, R.color.live_tab_blocked_accent)
            )
        } else {
            tabLayout.setTabTextColors(
                ContextCompat.getColor(context, R.color.live_tab_text),
                Color.WHITE
            )
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(context, R.color.live_tab_indicator)
            )
        }
    }

    /**
     * Stores the flag that processAlpha reads and shows or hides the blocker at once, without
     * waiting for a scroll. The blocker shows only when recording is blocked and the record page
     * is selected; its alpha is left unchanged.
     */
    fun updateBlockedStateInstantly(recordBlocked: Boolean) {
        this.recordBlocked = recordBlocked
        if (recordBlocked && selectedPage == recordPosition) {
            blockedContainer.show()
        } else {
            blockedContainer.hide()
        }
    }
}
