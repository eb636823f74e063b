package app.stream.privacy

import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.youtube.YtPrivacy
import app.util.Clearable
import f.c.c_2
import f.c.s

/**
 * Holds one default privacy per network, each read and written independently.
 */
interface DefaultPrivacyStore : Clearable {
    val facebookPrivacy: s<FbPrivacy>
    val youtubePrivacy: s<YtPrivacy>
    fun setFacebookPrivacy(privacy: FbPrivacy): c_2
    fun setYoutubePrivacy(privacy: YtPrivacy): c_2
}
