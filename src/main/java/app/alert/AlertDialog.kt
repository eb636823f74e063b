/*
 * Helpers that open an AlertDialogFragment for a calling fragment. showWithResources turns string
 * resource ids into text and hands everything to show. show packs the values into an AlertConfig
 * and displays the dialog under a tag.
 */
package app.alert

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.config.ResourceIds
import com.valrebex.live.ui.dialog.AlertDialogFragment
import java.util.Random

val random = Random()

/**
 * An id of zero or below means no text and yields null, so the default title and message of 0 are
 * skipped.
 */
private fun getStringOrNull(context: Context, @StringRes res: Int): String? = when {
    res > 0 -> context.getString(res)
    else -> null
}

fun showWithResources(
    callingFragment: Fragment,
    tag: String? = null,
    @StringRes title: Int = 0,
    @StringRes message: Int = 0,
    @StringRes positiveButtonText: Int = ResourceIds.StringRes.positiveButton,
    @StringRes negativeButtonText: Int = ResourceIds.StringRes.negativeButton,
    isCancelable: Boolean = true
) {
    show(
        callingFragment,
        tag,
        getStringOrNull(callingFragment.requireContext(), title),
        getStringOrNull(callingFragment.requireContext(), message),
        getStringOrNull(callingFragment.requireContext(), positiveButtonText),
        getStringOrNull(callingFragment.requireContext(), negativeButtonText),
        isCancelable
    )
}


fun show(
    callingFragment: Fragment,
    tag: String? = null,
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    isCancelable: Boolean = true
) {
    // Returns early when the fragment manager already holds a fragment with this tag, so repeated
    // calls don't stack dialogs.
    if (callingFragment.requireFragmentManager().findFragmentByTag(tag) != null) return

    // Without a tag, a random integer string becomes the tag, so untagged dialogs rarely share
    // one.
    AlertDialogFragment.newInstance(
        callingFragment, AlertConfig(title, message, positiveButtonText, negativeButtonText, isCancelable)
    ).show(callingFragment.requireFragmentManager(), tag ?: random.nextInt().toString())
}
