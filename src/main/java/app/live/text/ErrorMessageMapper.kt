/*
 * Turns a Throwable into a user-facing string through the injected StringResolver. A
 * YtApiException whose reason matches one constant gets a dedicated message; any other
 * YtApiException shows its own message, or generic text when that is null. Every other error,
 * PreparedEventError and UserNotAuthorizedException included, yields the generic error text.
 */
package app.live.text

import app.config.ResourceIds
import app.display.StringResolver
import app.event.prepare.PreparedEventError
import com.valrebex.live.service.api.util.UserNotAuthorizedException
import com.valrebex.live.service.api.util.YtApiException

class ErrorMessageMapper(private val stringProvider: StringResolver) {
	companion object {
		private const val liveStreamingNotEnabledReason = "liveStreamingNotEnabled"
	}

	private fun getString(resourceId: Int): String = stringProvider.getString(resourceId)

	fun toUserMessage(error: Throwable): String = when (error) {
		is PreparedEventError -> mapKnownError(error)
		is YtApiException -> when (error.reason) {
			liveStreamingNotEnabledReason -> stringProvider.getString(ResourceIds.StringRes.liveStreamingNotEnabled)
			else -> error.message ?: stringProvider.getString(ResourceIds.StringRes.genericError)
		}
		is UserNotAuthorizedException -> stringProvider.getString(ResourceIds.StringRes.genericError)
		else -> stringProvider.getString(ResourceIds.StringRes.genericError)
	}

	private fun mapKnownError(error: PreparedEventError): String = getString(ResourceIds.StringRes.genericError)
}
