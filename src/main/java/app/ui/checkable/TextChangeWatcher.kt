/*
 * Adapts TextWatcher to one callback that receives the watched view's whole current text as a
 * String after each edit. The other two hooks do nothing.
 */
package app.ui.checkable

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class TextChangeWatcher(private val view: TextView, private val callback: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        callback(view.text.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
