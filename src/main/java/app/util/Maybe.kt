/*
 * Holds an optional value where null means absent, so of(null) behaves like empty(); value throws
 * NoSuchElementException when absent, and map then returns null without calling the action.
 */
package app.util

import java.util.NoSuchElementException

class Maybe<T> private constructor(private val rawValue: T? = null) {

  val value: T
    get() = rawValue ?: throw NoSuchElementException("Value is not set")

  fun <R> map(action: (T) -> R): R? {
    return rawValue?.let { action.invoke(it) }
  }

  fun hasValue(): Boolean = rawValue != null

  companion object Factory {
    fun <T> empty(): Maybe<T> = Maybe(null)
    fun <T> of(value: T): Maybe<T> = Maybe(value)
  }
}
