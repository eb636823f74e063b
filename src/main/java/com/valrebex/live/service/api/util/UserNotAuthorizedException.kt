package com.valrebex.live.service.api.util

/**
 * An exception with an optional message and cause, carrying nothing else.
 */
class UserNotAuthorizedException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
