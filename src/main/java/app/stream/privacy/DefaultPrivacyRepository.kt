/*
 * Stores default Facebook and YouTube privacy choices under two RxPaperBook keys. Reads go through
 * readMaybe and return a Maybe, and setters write and return the book's Completable.
 */
package app.stream.privacy

import app.live.storage.readMaybe
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.youtube.YtPrivacy
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Maybe

class DefaultPrivacyRepository(private val db: RxPaperBook) : DefaultPrivacyStore {

    /**
     * Both deletes are subscribed separately with their results ignored, so one failing does not
     * stop the other.
     */
    override fun clear() {
        db.delete(FB_PRIVACY_KEY).subscribe()
        db.delete(YT_PRIVACY_KEY).subscribe()
    }

    override val facebookPrivacy: Maybe<FbPrivacy>
        get() = db.readMaybe(FB_PRIVACY_KEY)

    override val youtubePrivacy: Maybe<YtPrivacy>
        get() = db.readMaybe(YT_PRIVACY_KEY)

    override fun setFacebookPrivacy(privacy: FbPrivacy) = db.write(FB_PRIVACY_KEY, privacy)

    override fun setYoutubePrivacy(privacy: YtPrivacy) = db.write(YT_PRIVACY_KEY, privacy)

    companion object {
        private const val FB_PRIVACY_KEY = "DEFAULT_FB_PRIVACY"
        private const val YT_PRIVACY_KEY = "DEFAULT_YT_PRIVACY"
    }
}
