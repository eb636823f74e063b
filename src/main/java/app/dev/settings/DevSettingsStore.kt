/*
 * Contract for reading, saving and deleting a persisted FlagStore, with clearing inherited from
 * Clearable.
 */
package app.dev.settings

import app.util.Clearable
import e.i.a.q.g.state.FlagStore
import io.reactivex.Completable
import io.reactivex.Single

interface DevSettingsStore : Clearable {
    val devSettings: Single<FlagStore>
    fun saveDevSettings(settings: FlagStore): Completable
    fun deleteDevSettings(): Completable
}
