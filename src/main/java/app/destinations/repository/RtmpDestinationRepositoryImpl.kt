package app.destinations.repository

import app.controllers.destinations.DestinationsListController
import app.destination.RtmpDestination
import app.destinations.mapping.DestinationMapper
import app.destinations.mapping.EntityByIdMapper
import app.destinations.mapping.RtmpDestinationRepository
import app.destinations.mapping.ValidatedEntitySource
import app.interactors.State
import app.interactors.fromCompletableProvider
import app.interactors.fromSingleProvider
import app.live.privacy2.PrivacySource
import app.stream.destinations.SelectedDestinations
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpData
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpStreamDestination
import io.reactivex.Observable
import io.reactivex.Single

/**
 * RTMP destinations live only in the selected destinations storage, so every call reads or writes
 * there; nothing is fetched from a remote service.
 */
class RtmpDestinationRepositoryImpl(
    storage: SelectedDestinations,
    conflictsController: DestinationsListController,
    private val destinationMapper: DestinationMapper
) : BaseStreamDestinationRepository<RtmpStreamDestination>(storage, conflictsController),
    RtmpDestinationRepository {

    /**
     * The refresh policy makes no difference: the stored list is the only source.
     */
    override fun getStreamingDestinations(refreshPolicy: PrivacySource): Observable<State<List<RtmpStreamDestination>>> {
        return fromSingleProvider {
            storage.selectedDestinations.map { destinations ->
                destinations
                    .filterIsInstance<RtmpDestination>()
                    .map { destinationMapper.toRtmpStreamDestination(it) }
            }
        }
    }

    /**
     * All three fields must be filled in; the URL scheme is checked when the destination is
     * saved, which fails with DestinationNotAllowedException.
     */
    override fun validate(rtmpData: RtmpData): Boolean =
        rtmpData.title.isNotBlank() && rtmpData.url.isNotBlank() && rtmpData.key.isNotBlank()

    override fun findById(id: String): Single<RtmpDestination> =
        storage.selectedDestinations.map(EntityByIdMapper(id))

    override fun addStreamingDestination(destination: RtmpStreamDestination): Observable<State<Any>> {
        return fromCompletableProvider {
            Single.create(ValidatedEntitySource(destination.entity))
                .flatMapCompletable { storage.addDestination(it) }
        }
    }

    /**
     * Overwrites the stored entry with the same id.
     */
    override fun updateStreamingDestination(destination: RtmpStreamDestination): Observable<State<Any>> {
        return fromCompletableProvider {
            Single.create(ValidatedEntitySource(destination.entity))
                .flatMapCompletable { storage.replaceDestination(it) }
        }
    }

    /**
     * Holds no state of its own; the stored destinations are kept.
     */
    override fun clear() {
    }
}
