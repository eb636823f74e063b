/*
 * Supplies a fixed list of Facebook privacy choices (everyone, friends, only me), building new
 * objects on each call, with everyone as the default.
 */
package app.live.privacy

import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.facebook.FbPrivacyType

class DefaultFbPrivacyProvider : FbPrivacyProvider {

    override fun getPrivacyOptions(): List<FbPrivacy> {
        return listOf(
            FbPrivacy(FbPrivacyType.EVERYONE),
            FbPrivacy(FbPrivacyType.FRIENDS),
            FbPrivacy(FbPrivacyType.ONLY_ME)
        )
    }

    override fun getDefaultPrivacy(): FbPrivacy {
        return FbPrivacy(FbPrivacyType.EVERYONE)
    }
}
