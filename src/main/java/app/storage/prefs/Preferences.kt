package app.storage.prefs

import android.content.Context
import app.live.storage.readMaybe
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Key/value preferences kept in an [RxPaperBook]; [init] must run before any book is used.
 */
class Preferences(private val book: RxPaperBook) {

    /**
     * Completes empty when nothing is stored under [key] or the stored value can't be read.
     */
    fun <T : Any> readMaybe(key: String): Maybe<T> = book.readMaybe(key)

    fun <T> put(key: String, value: T): Completable = book.write(key, value)

    companion object {
        fun init(context: Context) {
            RxPaperBook.init(context)
        }
    }
}
