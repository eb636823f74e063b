/*
 * Reads and writes Facebook and YouTube settings in an RxPaperBook, each under its own key. Reads
 * pass through the wrapMaybe transformer, so callers get a Maybe wrapper inside the Single. Writes
 * return the book's Completable unchanged.
 */
package app.social.settings

import app.util.Maybe
import app.util.wrapMaybe
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Extremely basic settings repository meant to be stored using persistable
 * data.
 */
class SettingsRepository(private val db: RxPaperBook) : SettingsStore {

    override fun getFacebookSettings(): Single<Maybe<FacebookSettings>> {
        return db.read<FacebookSettings>(FB_SETTINGS_KEY)
            .compose(wrapMaybe())
    }

    override fun saveFacebookSettings(settings: FacebookSettings): Completable =
        db.write(FB_SETTINGS_KEY, settings)

    override fun saveYoutubeSettings(settings: YoutubeSettings): Completable =
        db.write(YT_SETTINGS_KEY, settings)

    override fun getYoutubeSettings(): Single<Maybe<YoutubeSettings>> {
        return db.read<YoutubeSettings>(YT_SETTINGS_KEY)
            .compose(wrapMaybe())
    }

    /**
     * Keys must stay distinct and stable, because changing one strands data already written under
     * the old key.
     */
    companion object {
        private const val FB_SETTINGS_KEY = "fbSettings"
        private const val YT_SETTINGS_KEY = "ytSettings"
    }
}
