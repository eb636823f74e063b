package app.common.core.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextWatcher
import android.widget.TextView
import androidx.annotation.ColorRes
import app.ui.checkable.colorStateList

/**
 * Widget helpers under the names the custom widgets call them by; the work is done by the
 * app.ui.checkable helpers.
 */
object WidgetUtils {

    /**
     * Null when the resource holds no colour state list.
     */
    fun getColorStateList(context: Context, @ColorRes colorStateListRes: Int): ColorStateList? =
        context.colorStateList(colorStateListRes)

    /**
     * A watcher that hands [view]'s whole text to [callback] after each edit.
     */
    @Suppress("FunctionName")
    fun TextChangeWatcher(view: TextView, callback: (String) -> Unit): TextWatcher =
        app.ui.checkable.TextChangeWatcher(view, callback)
}
