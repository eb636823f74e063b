/*
 * A checkable icon-and-label row that swaps between two label texts and marks the icon selected
 * when checked. The texts, icon, text appearance and background come from XML attributes. Check
 * changes from the base class pass through onCheckedChanged to refreshState and then to the
 * listener. Touches toggle the state only while touchEnabled is true.
 */
package com.valrebex.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import app.live.core.R
import app.ui.checkable.CheckableFrameLayout
import androidx.core.widget.TextViewCompat

class CheckableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CheckableFrameLayout(context, attrs, defStyle) {

    private var textWhenChecked: CharSequence? = null
    private var textWhenUnchecked: CharSequence? = null
    var touchEnabled: Boolean = true

    init {
        inflate(context, R.layout.view_checkable_text, this)
        isClickable = true
        isFocusable = true

        context.obtainStyledAttributes(attrs, R.styleable.CheckableTextView).apply {
            textWhenChecked = getString(R.styleable.CheckableTextView_checkedText)
            textWhenUnchecked = getString(R.styleable.CheckableTextView_uncheckedText)

            findViewById<ImageView>(R.id.iconImageView)
                    .setImageDrawable(getDrawable(R.styleable.CheckableTextView_icon))

            findViewById<TextView>(R.id.textView)
                    .run {
                        text = textWhenUnchecked
                        // A resource id of zero means the attribute is absent, so the label keeps
                        // its default appearance.
                        getResourceId(R.styleable.CheckableTextView_textAppearance, 0)
                                .takeIf { it != 0 }
                                ?.let {
                                    TextViewCompat.setTextAppearance(this, it)
                                }
                    }
            background = getDrawable(R.styleable.CheckableTextView_background)
        }.recycle()
    }

    private fun refreshState() {
        findViewById<ImageView>(R.id.iconImageView)
                .isSelected = checked
        findViewById<TextView>(R.id.textView)
                .text = if (checked) textWhenChecked else textWhenUnchecked
        // Recomputes drawable states after the icon and text change.
        refreshDrawableState()
    }

    override fun onCheckedChanged(checked: Boolean) {
        refreshState()
        listener?.onCheckedChanged(this, checked)
    }

    /**
     * Only ACTION_UP acts. It toggles when touchEnabled is true, but it always performs the click,
     * so click listeners fire even when toggling is off. Every other event, including a null one,
     * returns true so the gesture keeps being delivered.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_UP) {
                if (touchEnabled) {
                    this.toggle()
                }
                return performClick()
            }
        }
        return true
    }

    /**
     * Sets both texts to the same value, so later check changes leave the label unchanged.
     */
    fun setDefaultText(text: String) {
        textWhenChecked = text
        textWhenUnchecked = text
        findViewById<TextView>(R.id.textView)
                .text = text
    }
}
