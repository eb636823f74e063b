package app.live.account.store

import app.util.Clearable
import app.util.Maybe
import com.valrebex.live.service.model.vimeo.VmAccount
import f.c.c_2
import f.c.k0

interface VimeoAccountStore : Clearable {

    companion object {
        /**
         * Implementations open their storage under this name.
         */
        const val DB_NAME = "VmLiveDb"
    }

    fun saveAccount(account: VmAccount): c_2

    fun deleteAccount(): c_2

    fun readAccount(): k0<Maybe<VmAccount>>
}
