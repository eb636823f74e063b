package app.stream.privacy

import app.client.live.core.storage.readMaybe
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.youtube.YtPrivacy
import e.h.b.a_2
import f.c.s

class DefaultPrivacyRepository(private val db: a_2) : DefaultPrivacyStore {

    override fun clear() {
        db.c(FB_PRIVACY_KEY)
        db.c(YT_PRIVACY_KEY)
    }

    /**
     * The type is inferred from the property, so each key must be written with its matching
     * privacy type.
     */
    override val facebookPrivacy: s<FbPrivacy>
        get() = db.readMaybe(FB_PRIVACY_KEY)

    override val youtubePrivacy: s<YtPrivacy>
        get() = db.readMaybe(YT_PRIVACY_KEY)

    override fun setFacebookPrivacy(privacy: FbPrivacy) = db.v(FB_PRIVACY_KEY, privacy)

    override fun setYoutubePrivacy(privacy: YtPrivacy) = db.v(YT_PRIVACY_KEY, privacy)

    companion object {
        // Separate keys keep the two defaults apart; renaming one leaves saved values unread.
        private const val FB_PRIVACY_KEY = "DEFAULT_FB_PRIVACY"
        private const val YT_PRIVACY_KEY = "DEFAULT_YT_PRIVACY"
    }
}
