package app.social.settings

import app.util.Maybe
import app.client.live.core.util.wrapMaybe
import e.h.b.a_2
import f.c.c_2
import f.c.k0

/**
 * Extremely basic settings repository meant to be stored using persistable
 * data.
 */
class SettingsRepository(private val db: a_2) : SettingsStore {

    override fun getFacebookSettings(): k0<Maybe<FacebookSettings>> {
        // The type argument must match what saveFacebookSettings wrote under this key.
        return db.l<FacebookSettings>(FB_SETTINGS_KEY)
            .n(wrapMaybe())
    }

    override fun saveFacebookSettings(settings: FacebookSettings): c_2 =
        db.v(FB_SETTINGS_KEY, settings)

    override fun saveYoutubeSettings(settings: YoutubeSettings): c_2 =
        db.v(YT_SETTINGS_KEY, settings)

    override fun getYoutubeSettings(): k0<Maybe<YoutubeSettings>> {
        // The type argument must match what saveYoutubeSettings wrote under this key.
        return db.l<YoutubeSettings>(YT_SETTINGS_KEY)
            .n(wrapMaybe())
    }

    companion object {
        /**
         * Distinct keys keep the two networks apart; renaming one leaves saved settings unread.
         */
        private const val FB_SETTINGS_KEY = "fbSettings"
        private const val YT_SETTINGS_KEY = "ytSettings"
    }
}
