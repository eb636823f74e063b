/*
 * Small helpers: resolve a color state list resource, register a text callback through
 * TextChangeWatcher, and run a block only for non-blank strings.
 */
package app.ui.checkable

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.colorStateList(@ColorRes colorStateListRes: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorStateListRes)
}

fun TextView.listenForTextChanges(onTextChanged: (String) -> Unit) {
    addTextChangedListener(TextChangeWatcher(this, onTextChanged))
}

inline fun <R> String?.ifNotBlank(block: (String) -> R): R? {
    // Null, empty or whitespace-only strings return null without running block.
    return if (this == null || isBlank()) null
    else block(this)
}
