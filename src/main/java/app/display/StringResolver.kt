/*
 * Turns string resource ids into text, either plain or with format arguments.
 */
package app.display

import androidx.annotation.StringRes

interface StringResolver {
    fun getString(@StringRes resourceId: Int): String
    fun format(@StringRes resourceId: Int, vararg args: Any): String
}
