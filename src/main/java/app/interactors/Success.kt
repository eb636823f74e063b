/*
 * Holds the result value of a State that finished successfully.
 */
package app.interactors

data class Success<T>(val result: T): State<T>()
