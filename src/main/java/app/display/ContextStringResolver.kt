/*
 * Resolves string resources through the supplied Android Context, and format passes its arguments
 * into the resource's format placeholders.
 */
package app.display

import android.content.Context
import androidx.annotation.StringRes

class ContextStringResolver(private val context: Context) : StringResolver {
    override fun getString(@StringRes resourceId: Int): String = context.getString(resourceId)
    override fun format(@StringRes resourceId: Int, vararg args: Any): String =
        context.getString(resourceId, *args)
}
