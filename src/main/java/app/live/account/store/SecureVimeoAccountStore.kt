/*
 * Persists one VmAccount under a fixed key in an RxPaper book, and exposes reactive write, delete
 * and read calls over it. The book is opened lazily and shared by all of these calls.
 */
package app.live.account.store

import android.annotation.SuppressLint
import app.util.Maybe
import app.util.wrapMaybe
import com.valrebex.live.service.model.vimeo.VmAccount
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Single

object SecureVimeoAccountStore : VimeoAccountStore {

    private const val KEY_VIMEO_ACCOUNT = "vimeoAccount"

    /**
     * Opened only on the first access through secureDb, using the book name from
     * VimeoAccountStore.DB_NAME.
     */
    private val secureDbLazy = lazy { RxPaperBook.with(VimeoAccountStore.DB_NAME) }

    private val secureDb: RxPaperBook get() = secureDbLazy.value

    @SuppressLint("CheckResult")
    override fun clear() {
        // Subscribes at once so the delete starts without a caller; its completion and errors are
        // not observed.
        secureDb.delete("vimeoAccount").subscribe()
    }

    override fun saveAccount(account: VmAccount): Completable {
        return secureDb.write(KEY_VIMEO_ACCOUNT, account)
    }

    override fun deleteAccount(): Completable {
        return secureDb.delete(KEY_VIMEO_ACCOUNT)
    }

    override fun readAccount(): Single<Maybe<VmAccount>> {
        // Wraps the stored account into an optional value.
        return secureDb.read<VmAccount>(KEY_VIMEO_ACCOUNT)
                .compose(wrapMaybe())
    }

}
