package app.live.account.store

import android.annotation.SuppressLint
import app.util.Maybe
import app.util.wrapMaybe
import com.valrebex.live.service.model.vimeo.VmAccount
import e.h.b.a_2
import f.c.c_2
import f.c.k0

object SecureVimeoAccountStore : VimeoAccountStore {

    private const val KEY_VIMEO_ACCOUNT = "vimeoAccount"

    /**
     * Opened on first access rather than when the object is initialized.
     */
    private val secureDbLazy = lazy { a_2.p(VimeoAccountStore.DB_NAME) }

    private val secureDb: a_2 get() = secureDbLazy.value

    @SuppressLint("CheckResult")
    override fun clear() {
        // The literal key must stay equal to KEY_VIMEO_ACCOUNT; the returned result is discarded.
        secureDb.c("vimeoAccount").q()
    }

    override fun saveAccount(account: VmAccount): c_2 {
        // Save, delete and read share one key, so only one account is kept.
        return secureDb.v(KEY_VIMEO_ACCOUNT, account)
    }

    override fun deleteAccount(): c_2 {
        return secureDb.c(KEY_VIMEO_ACCOUNT)
    }

    override fun readAccount(): k0<Maybe<VmAccount>> {
        // Wraps the stored account into an optional value.
        return secureDb.l<VmAccount>(KEY_VIMEO_ACCOUNT)
                .n(wrapMaybe())
    }

}
