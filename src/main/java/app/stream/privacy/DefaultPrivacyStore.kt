/*
 * Contract for default privacy per network. Reads are Maybe, so a value may be absent, writes are
 * Completable, and Clearable adds clear().
 */
package app.stream.privacy

import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.youtube.YtPrivacy
import app.util.Clearable
import io.reactivex.Completable
import io.reactivex.Maybe

interface DefaultPrivacyStore : Clearable {
    val facebookPrivacy: Maybe<FbPrivacy>
    val youtubePrivacy: Maybe<YtPrivacy>
    fun setFacebookPrivacy(privacy: FbPrivacy): Completable
    fun setYoutubePrivacy(privacy: YtPrivacy): Completable
}
