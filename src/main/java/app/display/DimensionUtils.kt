/*
 * Extension helpers that turn dimension resources and dp values into whole pixel counts.
 */
package app.display

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes

fun Context.getDimensionPixels(@DimenRes res: Int) = resources.getDimensionPixelSize(res)

/**
 * Scales by display density and truncates, so 1.5dp at density 2.75 gives 4.125 and then 4.
 */
fun Context.dpToPx(value: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    this.resources.displayMetrics
).toInt()

fun View.viewDpToPx(value: Float): Int = context.dpToPx(value)
