package app.live.storage

import app.util.OptionalValue
import e.h.b.a_2
import app.util.Maybe

// Reads a stored value; completes empty when the read fails
fun <T> a_2.readMaybe(key: String): Maybe<T> = l<T>(key)
    .map { OptionalValue.just<T>(it) }
    .onErrorReturn { OptionalValue.empty<T>() }
    .flatMapMaybe { if (it.isPresent()) Maybe.just<T>(it.getValue()) else Maybe.empty<T>() }
