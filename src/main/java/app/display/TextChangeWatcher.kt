/*
 * Sends a TextView's whole current text to an RxJava emitter after every edit and ignores the
 * before and during callbacks; textChanges adds and removes it.
 */
package app.display

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.ObservableEmitter

class TextChangeWatcher(
    private val view: TextView,
    private val emitter: ObservableEmitter<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = emitter.onNext(view.text.toString())
}
