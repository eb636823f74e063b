package com.valrebex.live.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * [ViewPager] whose scrolling can be disabled and which passes every touch event
 * to an optional interceptor.
 *
 * @param context The [Context] for the pager
 * @param attrs [AttributeSet] attrs for the pager
 */
class TouchIntercepterViewPager(context: Context, attrs: AttributeSet): ViewPager(context, attrs) {
    var touchIntercepter: ((MotionEvent) -> Unit)? = null
    var scrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled, touches are never intercepted and reach the children.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The interceptor sees every event, even while scrolling is disabled.
        touchIntercepter?.invoke(ev)
        // Exceptions from the pager's touch handling are swallowed and reported as unhandled.
        return scrollingEnabled && try {
            super.onTouchEvent(ev)
        } catch (ignore: Exception) {
            false
        }
    }
}
