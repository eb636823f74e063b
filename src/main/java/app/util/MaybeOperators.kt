package app.util

import f.c.k0
import f.c.r0
import java.util.NoSuchElementException

fun <T> unwrapMaybe(): r0<Maybe<T>, T> = r0 {
  it.c0 { maybe ->
    when {
      // An empty Maybe yields NoSuchElementException instead of a value.
      maybe.hasValue() -> k0.s0(maybe.value)
      else -> k0.Z(NoSuchElementException("Value is not set"))
    }
  }
}

fun <T> wrapMaybe(): r0<T, Maybe<T>> = r0 {
  it.u0<Maybe<T>> { value -> Maybe.of(value) }
    .M0 { Maybe.empty<T>() }
}
