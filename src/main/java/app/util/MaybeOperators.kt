/*
 * Converts between a Single of Maybe and a Single of plain values: an empty Maybe becomes an
 * error, and an upstream error becomes an empty Maybe.
 */
package app.util

import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.util.NoSuchElementException

fun <T> unwrapMaybe(): SingleTransformer<Maybe<T>, T> = SingleTransformer {
  it.flatMap { maybe ->
    when {
      maybe.hasValue() -> Single.just(maybe.value)
      else -> Single.error(NoSuchElementException("Value is not set"))
    }
  }
}

fun <T> wrapMaybe(): SingleTransformer<T, Maybe<T>> = SingleTransformer {
  it.map<Maybe<T>> { value -> Maybe.of(value) }
    .onErrorReturn { Maybe.empty<T>() }
}
