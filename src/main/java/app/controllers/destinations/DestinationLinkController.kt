/*
 * Builds shareable watch links for chosen destinations from the broadcast data stored in
 * SelectedDestinations. linkFor picks the Facebook or YouTube builder by the item's runtime type.
 * Each builder maps the storage Single to the matching entry, casts its metadata and formats a
 * URL. Nothing runs until the returned Single is subscribed.
 */
package app.controllers.destinations

import app.destination.metadata.FbDestinationMetadata
import app.destination.metadata.YtDestinationMetadata
import app.stream.destinations.SelectedDestinations
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.destinations.facebook.FbStreamDestination
import com.valrebex.live.ui.screens.destinations.list.DestinationItem
import com.valrebex.live.ui.screens.destinations.model.StreamDestination
import com.valrebex.live.ui.screens.destinations.youtube.YtStreamDestination
import io.reactivex.Single

class DestinationLinkController(private val storage: SelectedDestinations) {
    private fun facebookUrl(destination: StreamDestination) =
        storage.selectedDestinations.map {
            // first throws when no stored entry equals the destination's entity; inside map, that
            // error ends the Single instead of producing a URL.
            val destinationInfo = it.first { it == destination.entity }
            destinationInfo.metadata as FbDestinationMetadata
        }.map { metadata ->
            "$FACEBOOK_URL${metadata.fbBroadcast?.permalinkUrl}"
        }

    private fun youtubeUrl(destination: StreamDestination) =
        storage.selectedDestinations.map {
            val destinationInfo = it.first { it == destination.entity }
            val metadata = destinationInfo.metadata as YtDestinationMetadata
            metadata
        }.map { metadata ->
            "$YOUTUBE_WATCH_URL${metadata.ytBroadcast?.id}"
        }

    /**
     * Items of any other type get a failed Single rather than an exception thrown at call time.
     */
    fun linkFor(destination: DestinationItem): Single<String> {
        return when {
            destination is FbStreamDestination -> {
                facebookUrl(destination)
            }

            destination is YtStreamDestination -> {
                youtubeUrl(destination)
            }

            else -> Single.error(IllegalStateException("Unknown destination"))
        }
    }

    fun videoLink(video: VmVideo): String {
        return video.link
    }

    companion object {
        private const val YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v="
        private const val FACEBOOK_URL = "https://facebook.com"
    }
}
