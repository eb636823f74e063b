/*
 * A FrameLayout that stores its checked state in the view's selected flag. Setting checked updates
 * that flag and then calls the onCheckedChanged hook, which subclasses override to react.
 */
package app.ui.checkable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CheckableFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface CheckedChangeListener {
        fun onCheckedChanged(view: CheckableFrameLayout, checked: Boolean)
    }

    /**
     * This class never invokes the listener itself; subclasses decide when to notify it.
     */
    var listener: CheckedChangeListener? = null

    open var checked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
            onCheckedChanged(value)
        }

    open fun onCheckedChanged(checked: Boolean) = Unit

    fun toggle() {
        checked = !checked
    }
}
