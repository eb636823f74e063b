package app.social.settings

import app.util.Maybe
import f.c.c_2
import f.c.k0

/**
 * An interface which allows settings for social networks to be saved/read back from persistent storage.
 */
interface SettingsStore {
    fun saveYoutubeSettings(settings: YoutubeSettings): c_2
    /**
     * Each getter pairs with the save above it through one storage key.
     */
    fun getYoutubeSettings(): k0<Maybe<YoutubeSettings>>

    fun saveFacebookSettings(settings: FacebookSettings): c_2
    fun getFacebookSettings(): k0<Maybe<FacebookSettings>>
}
