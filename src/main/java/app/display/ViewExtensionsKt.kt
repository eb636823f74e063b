/*
 * Small View helpers for visibility, the soft keyboard and click debouncing, plus a stream of text
 * changes. Both single-click listeners call delayClick before running the callback, and delayClick
 * makes the view unclickable for the jump-tap timeout, so a second tap in that window is dropped.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import io.reactivex.Observable

fun View.delayClick() {
    isClickable = false
    postDelayed({ isClickable = true }, ViewConfiguration.getJumpTapTimeout().toLong())
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * The context must be an Activity, because any other Context fails the cast with a
 * ClassCastException.
 */
fun setAdjustResize(context: Context) {
    (context as Activity).window
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun View.hideKeyboard() {
    clearFocus()
    val inputMethodManager = context
        .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides the keyboard through this view's window token, after clearing its focus.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.setSingleClickListener(listenerForClick: View.OnClickListener?) {
    setOnClickListener { view ->
        view.delayClick()
        listenerForClick?.onClick(view)
    }
}

fun View.setSingleClickListener(listener: (View) -> Unit) {
    setOnClickListener { view ->
        view.delayClick()
        listener(view)
    }
}

fun setVisibilityAll(visible: Boolean, vararg views: View) {
    // False uses GONE rather than INVISIBLE, so hidden views give up their layout space.
    val visibility = if (visible) View.VISIBLE else View.GONE
    views.forEach { it.visibility = visibility }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showKeyboard() {
    // Posted, so focus is requested and the keyboard is toggled on a later turn of the view's
    // message queue rather than during this call.
    post {
        this.requestFocus()
        val inputManager = context
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}

fun TextView.textChanges(): Observable<String> {
    // Emits the current text at subscription, then again after each edit, until disposed.
    return Observable.create<String> { emitter ->
        emitter.onNext(this.text.toString())
        val textWatcher = TextChangeWatcher(this, emitter)
        addTextChangedListener(textWatcher)
        // Disposing the subscription removes the watcher, so the TextView stops holding the
        // emitter.
        emitter.setCancellable { removeTextChangedListener(textWatcher) }
    }
}
