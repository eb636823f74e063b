/*
 * Groups string lookup, formatting and error-to-text mapping behind one object by delegating to
 * StringResolver and ErrorMessageMapper.
 */
package app.display

import androidx.annotation.StringRes
import app.live.text.ErrorMessageMapper

class ErrorMessageFormatter(
    private val stringResourceProvider: StringResolver,
    private val errorMapper: ErrorMessageMapper
) {

    fun getString(@StringRes resourceId: Int): String =
        stringResourceProvider.getString(resourceId)

    /**
     * The spread operator passes each argument separately rather than as one array.
     */
    fun getFormattedString(@StringRes resourceId: Int, vararg args: Any): String =
        stringResourceProvider.format(resourceId, *args)

    fun formatError(error: Throwable): String = errorMapper.toUserMessage(error)
}
