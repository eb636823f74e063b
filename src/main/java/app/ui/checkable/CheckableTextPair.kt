/*
 * Inflates two CheckableTextView options and keeps them opposite, the checked option mirroring
 * this view's state. A click on an unselected option toggles the state, refreshes both options
 * through onCheckedChanged, then notifies the listener.
 */
package app.ui.checkable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.R
import com.valrebex.live.ui.widget.CheckableTextView

class CheckableTextPair @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CheckableFrameLayout(context, attrs, defStyle), View.OnClickListener {

    init {
        View.inflate(context, R.layout.view_checkable_text_pair, this)

        findViewById<CheckableTextView>(R.id.uncheckedOption).apply {
            // Matches the initial state, where checked reads the unset selected flag as false.
            setChecked(true)
            setOnClickListener(this@CheckableTextPair)
            touchEnabled = false
        }

        findViewById<CheckableTextView>(R.id.checkedOption).apply {
            setOnClickListener(this@CheckableTextPair)
            touchEnabled = false
        }
    }

    override fun onCheckedChanged(checked: Boolean) {
        findViewById<CheckableTextView>(R.id.checkedOption).checked = checked
        findViewById<CheckableTextView>(R.id.uncheckedOption).checked = !checked
    }

    override fun onClick(view: View?) {
        if (view !is CheckableTextView) return

        // Clicking an option whose selected flag is already set does nothing.
        if (!view.isSelected) {
            toggle()
            // Only clicks reach the listener; setting checked directly does not notify it.
            listener?.onCheckedChanged(this, checked)
        }
    }
}
