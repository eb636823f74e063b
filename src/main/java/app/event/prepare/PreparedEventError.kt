/*
 * Error kinds for event preparation; only GeneralError carries a message, while the singleton
 * objects pass none.
 */
package app.event.prepare

sealed class PreparedEventError(message: String? = null) : Exception(message) {
  object NetworkError : PreparedEventError()
  object ServerError : PreparedEventError()

  data class GeneralError(override val message: String?) : PreparedEventError(message)
  object UnknownError : PreparedEventError()
}
