/*
 * Data binding adapters that map layout attributes onto view setters. Several take over framework
 * attributes with other value types: android:visibility takes a Boolean, android:layout_height and
 * layout_width take pixel floats, and android:onClick goes through setSingleClickListener.
 */
package app.display

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceIds
import app.live.text.RelativeTimeFormatter
import com.facebook.drawee.view.SimpleDraweeView
import com.valrebex.live.ui.widget.CheckableTextView

@BindingAdapter("text")
fun CheckableTextView.setText(text: String) {
    setDefaultText(text)
}

@BindingAdapter("android:layout_height")
fun View.setLayoutHeight(height: Float) {
    // Truncates to whole pixels and writes into the existing layoutParams, so the view must
    // already have layout params.
    layoutParams.height = height.toInt()
}

@BindingAdapter("android:layout_width")
fun View.setLayoutWidth(width: Float) {
    layoutParams.width = width.toInt()
}

@BindingAdapter("streamingTime")
fun TextView.setStreamingTime(time: Long) {
    text = RelativeTimeFormatter.formatTime(time)
}

@BindingAdapter("android:visibility")
fun View.visibility(visible: Boolean) {
    val newValue = if (visible) View.VISIBLE else View.GONE
    // False maps to GONE, not INVISIBLE, so the hidden view takes no space. The check skips
    // writing a value the view already has.
    if (visibility != newValue) {
        visibility = newValue
    }
}

@BindingAdapter("android:onClick")
fun View.setOnClickWithDelay(listener: View.OnClickListener?) {
    // The listener may be null and is passed on as is.
    setSingleClickListener(listener)
}

@BindingAdapter("filterName")
fun CheckableTextView.setFilterName(@StringRes filterNameRes: Int) {

    // Joins the localized filter label and the filter's name through the filterFormat pattern.
    val filter = context.getString(
        ResourceIds.StringRes.cameraSettingsFilter
    )

    val name = context.getString(filterNameRes)

    val formattedText = context.getString(
        ResourceIds.StringRes.filterFormat,
        filter,
        name
    )

    setText(formattedText)
}

@BindingAdapter("imageUrl")
fun SimpleDraweeView.setImageUrl(url: String) {
    setImageURI(url)
}

@BindingAdapter("android:background")
fun View.setBackgroundResource(@DrawableRes backgroundRes: Int) {
    // This call resolves to View's own member method, because members take precedence over
    // extensions, so it does not recurse.
    setBackgroundResource(backgroundRes)
}

@BindingAdapter("itemDecoration")
fun RecyclerView.setItemDecoration(oldItemDecoration: RecyclerView.ItemDecoration?, newItemDecoration: RecyclerView.ItemDecoration?) {
    if (oldItemDecoration != null) this.removeItemDecoration(oldItemDecoration)
    if (newItemDecoration != null) this.addItemDecoration(newItemDecoration)
}

@BindingAdapter("touchListener")
fun View.setOnTouchListener(listener: (motionEvent: MotionEvent) -> Boolean) {
    // Adapts the lambda to OnTouchListener and ignores the view argument; the lambda's result
    // tells the framework whether the event was consumed.
    this.setOnTouchListener { _, event -> listener(event) }
}
