/*
 * Converts Facebook, YouTube and RTMP destination models into Vimeo simulcast destinations and
 * into UI stream destination items. For the UI items, it builds localized text through the
 * injected StringResolver, filling a primary format string with a type label and a privacy name.
 */
package app.destinations.mapping

import app.R
import app.destination.FacebookDestination
import app.destination.RtmpDestination
import app.destination.YtDestinationEntity
import app.display.StringResolver
import com.valrebex.live.service.model.facebook.FbBroadcast
import com.valrebex.live.service.model.facebook.FbDestination
import com.valrebex.live.service.model.vimeo.VmSimulcastDestination
import com.valrebex.live.service.model.vimeo.VmSimulcastServiceType
import com.valrebex.live.service.model.youtube.YtAccount
import com.valrebex.live.service.model.youtube.YtBroadcast
import com.valrebex.live.ui.screens.destinations.facebook.FbStreamDestination
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.fbPrivacyToUiName
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.ytPrivacyToUiName
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpStreamDestination
import com.valrebex.live.ui.screens.destinations.youtube.YtStreamDestination

class DestinationMapper(private val stringProvider: StringResolver) {

    fun toFacebookSimulcast(broadcast: FbBroadcast): VmSimulcastDestination {
        val secureStreamUrl = broadcast.secureStreamUrl
        val index = secureStreamUrl.lastIndexOf("/")
        return VmSimulcastDestination(
                serviceName = VmSimulcastServiceType.FACEBOOK,
                rtmpLink = secureStreamUrl.substring(0, index),
                streamKey = secureStreamUrl.substring(index + 1),
                id = broadcast.id)
    }

    fun toFbStreamDestination(entity: FacebookDestination,
                              selected: Boolean
    ): FbStreamDestination {

        // Any type other than USER or PAGE has no label, so typeMessage falls back to an empty
        // string in the primary text.
        val typeStringRes = when (entity.destinationEntity.type) {
            FbDestination.Type.USER -> R.string.facebook_secondary_user_label
            FbDestination.Type.PAGE -> R.string.facebook_secondary_page_label
            else -> null
        }

        val typeMessage = typeStringRes?.let { stringProvider.getString(it) } ?: ""
        val privacyName = fbPrivacyToUiName(entity.privacyEntity, stringProvider::getString)
        val primaryText = stringProvider.format(R.string.facebook_primary_format, typeMessage, privacyName)

        // Only user destinations carry the warning text. Pages and other types pass null.
        val seeOtherDevicesMessage = if (entity.destinationEntity.type == FbDestination.Type.USER) {
            stringProvider.getString(R.string.primary_destination_warning_text)
        } else null

        return FbStreamDestination(entity, primaryText, seeOtherDevicesMessage, selected)
    }

    fun toRtmpStreamDestination(entity: RtmpDestination): RtmpStreamDestination {
        // The selection state comes from the entity's own active flag, unlike the Facebook and
        // YouTube mappings, which take it as a parameter.
        return RtmpStreamDestination(entity, selected = entity.isActive)
    }

    /**
     * RTMP destinations pass no id, unlike the Facebook and YouTube mappings.
     */
    fun toRtmpSimulcast(entity: RtmpDestination): VmSimulcastDestination {
        return VmSimulcastDestination(
                serviceName = VmSimulcastServiceType.RTMP,
                rtmpLink = entity.url,
                streamKey = entity.key)
    }

    fun toYoutubeSimulcast(broadcast: YtBroadcast): VmSimulcastDestination {
        // If the live stream, CDN or ingestion info is missing, the link and key become empty
        // strings rather than failing.
        return VmSimulcastDestination(
                serviceName = VmSimulcastServiceType.YOUTUBE,
                rtmpLink = broadcast.liveStream?.cdn?.ingestionInfo?.ingestionAddress ?: "",
                streamKey = broadcast.liveStream?.cdn?.ingestionInfo?.streamName ?: "",
                id = broadcast.id)
    }

    fun toYtStreamDestination(entity: YtDestinationEntity, selected: Boolean): YtStreamDestination {

        // The user label appears only when the base object is a YtAccount. Any other object leaves
        // the type part of the primary text empty.
        val type = if (entity.ytBaseObject is YtAccount) {
            stringProvider.getString(R.string.youtube_secondary_user_label)
        } else ""

        val privacyName = ytPrivacyToUiName(entity.privacy, stringProvider::getString)
        // Unlike the Facebook mapping, the warning text is always passed here, whatever the object
        // type.
        return YtStreamDestination(entity,
                stringProvider.format(R.string.youtube_primary_format, type, privacyName),
                stringProvider.getString(R.string.primary_destination_warning_text),
                selected)
    }

}
