/*
 * Stores one FlagStore under a fixed RxPaperBook key. Reads fall back to a new FlagStore on any
 * error, so a failed or missing read still yields default flags.
 */
package app.dev.settings

import e.i.a.q.g.state.FlagStore
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Single

class DevSettingsRepository(
    private val db: RxPaperBook
) : DevSettingsStore {

    override fun clear() {
        // Subscribes right away and ignores the result, so callers get no completion or error
        // signal.
        db.delete(KEY_DEV_SETTINGS).subscribe()
    }

    override val devSettings: Single<FlagStore>
        get() = db.read<FlagStore>(KEY_DEV_SETTINGS).onErrorReturn { FlagStore() }

    override fun saveDevSettings(settings: FlagStore): Completable = db.write(KEY_DEV_SETTINGS, settings)
    override fun deleteDevSettings(): Completable = db.delete(KEY_DEV_SETTINGS)

    private companion object {
        private const val KEY_DEV_SETTINGS = "DEV_SETTINGS"
    }
}
