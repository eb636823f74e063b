/*
 * Offers public, unlisted and private YouTube settings as a new list per call, defaulting to
 * public.
 */
package app.live.privacy

import com.valrebex.live.service.model.youtube.YtPrivacy

class DefaultYtPrivacyProvider : YtPrivacyProvider {

    override fun getPrivacyOptions(): List<YtPrivacy> {
        return listOf(YtPrivacy.PUBLIC, YtPrivacy.UNLISTED, YtPrivacy.PRIVATE)
    }

    override fun getDefaultPrivacy(): YtPrivacy {
        return YtPrivacy.PUBLIC
    }
}
