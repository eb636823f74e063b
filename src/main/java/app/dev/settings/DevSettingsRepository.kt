package app.dev.settings

import e.i.a.q.g.state.FlagStore
import e.h.b.a_2
import f.c.c_2
import f.c.k0

class DevSettingsRepository(
    private val db: a_2
) : DevSettingsStore {

    override fun clear() {
        db.c(KEY_DEV_SETTINGS).q()
    }

    override val devSettings: k0<FlagStore>
        get() = db.l<FlagStore>(KEY_DEV_SETTINGS).M0 { FlagStore() }

    override fun saveDevSettings(settings: FlagStore): c_2 = db.v(KEY_DEV_SETTINGS, settings)
    /**
     * Shares KEY_DEV_SETTINGS with clear and saveDevSettings.
     */
    override fun deleteDevSettings(): c_2 = db.c(KEY_DEV_SETTINGS)

    private companion object {
        private const val KEY_DEV_SETTINGS = "DEV_SETTINGS"
    }
}
