/*
 * Supplies a VmVideo whose privacy is the injected provider's default.
 */
package app.result.privacy

import app.live.privacy.VmPrivacyProvider
import com.valrebex.live.service.model.vimeo.VmVideo

class PrivacyVideoProvider(private val privacyProvider: VmPrivacyProvider) : VideoProvider {

    /**
     * The getter runs on each access and builds a new video.
     */
    override val video: VmVideo
        get() = VmVideo(privacy = privacyProvider.getDefaultPrivacy())
}
