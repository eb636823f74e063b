package app.destinations.mapping

import app.destination.LiveDestination
import app.destination.RtmpDestination
import io.reactivex.functions.Function

class EntityByIdMapper(private val id: String) : Function<List<LiveDestination>, RtmpDestination> {

    /**
     * Returns the first RTMP destination whose id equals id. If none matches, indexing the
     * empty list throws IndexOutOfBoundsException.
     */
    override fun apply(list: List<LiveDestination>): RtmpDestination {
        return list
                .filterIsInstance<RtmpDestination>()
                .filter { it.id == id }[0]
    }
}
