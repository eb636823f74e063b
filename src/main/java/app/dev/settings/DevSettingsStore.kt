package app.dev.settings

import app.util.Clearable
import e.i.a.q.g.state.FlagStore
import f.c.c_2
import f.c.k0

interface DevSettingsStore : Clearable {
    /**
     * Settings are saved and deleted as one whole FlagStore.
     */
    val devSettings: k0<FlagStore>
    fun saveDevSettings(settings: FlagStore): c_2
    fun deleteDevSettings(): c_2
}
