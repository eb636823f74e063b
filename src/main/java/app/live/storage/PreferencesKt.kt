package app.live.storage

import app.util.Maybe as OptionalValue
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Maybe

// Reads a stored value; completes empty when the read fails
fun <T : Any> RxPaperBook.readMaybe(key: String): Maybe<T> = read<T>(key)
    .map { OptionalValue.of<T>(it) }
    .onErrorReturn { OptionalValue.empty<T>() }
    .flatMapMaybe { if (it.hasValue()) Maybe.just<T>(it.value) else Maybe.empty<T>() }
