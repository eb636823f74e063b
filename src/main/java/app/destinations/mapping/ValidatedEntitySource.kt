/*
 * Wraps one RTMP destination as a Single source. It emits the entity when RtmpUrlValidator accepts
 * its URL and otherwise fails with DestinationNotAllowedException.
 */
package app.destinations.mapping

import app.destination.RtmpDestination
import app.live.text.RtmpUrlValidator
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ValidatedEntitySource(private val entity: RtmpDestination) : SingleOnSubscribe<RtmpDestination> {

    override fun subscribe(emitter: SingleEmitter<RtmpDestination>) {
        if (RtmpUrlValidator.isRtmpUrl(entity.url)) emitter.onSuccess(entity)
        else emitter.onError(DestinationNotAllowedException())
    }
}
