package app.ui.checkable

import androidx.databinding.BindingAdapter

/**
 * Skips equal values so rebinding does not rerun onCheckedChanged on every pass.
 */
@BindingAdapter("checked")
fun CheckableFrameLayout.setChecked(newValue: Boolean) {
    //Only set the value if it differs from the current one
    if (checked != newValue) checked = newValue
}

@BindingAdapter("onCheckChanged")
fun CheckableFrameLayout.setOnCheckChangeListener(listener: CheckableFrameLayout.CheckedChangeListener?) {
    this.listener = listener
}
