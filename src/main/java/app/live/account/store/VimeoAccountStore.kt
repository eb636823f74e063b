/*
 * Contract for reactively storing, removing and reading one VmAccount; implementations are also
 * Clearable, and DB_NAME names their storage book.
 */
package app.live.account.store

import app.util.Clearable
import app.util.Maybe
import com.valrebex.live.service.model.vimeo.VmAccount
import io.reactivex.Completable
import io.reactivex.Single

interface VimeoAccountStore : Clearable {

    companion object {
        const val DB_NAME = "VmLiveDb"
    }

    fun saveAccount(account: VmAccount): Completable

    fun deleteAccount(): Completable

    fun readAccount(): Single<Maybe<VmAccount>>
}
