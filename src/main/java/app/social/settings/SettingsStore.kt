package app.social.settings

import app.util.Maybe
import io.reactivex.Completable
import io.reactivex.Single

/**
 * An interface which allows settings for social networks to be saved/read back from persistent storage.
 */
interface SettingsStore {
    fun saveYoutubeSettings(settings: YoutubeSettings): Completable
    /**
     * Each getter pairs with the save above it through one storage key.
     */
    fun getYoutubeSettings(): Single<Maybe<YoutubeSettings>>

    fun saveFacebookSettings(settings: FacebookSettings): Completable
    fun getFacebookSettings(): Single<Maybe<FacebookSettings>>
}
