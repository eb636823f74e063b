/*
 * Extends the generic destination repository for RTMP items. It adds URL data validation, lookup
 * of a stored entity by id, and add and update operations that report progress as State
 * observables.
 */
package app.destinations.mapping

import app.destination.RtmpDestination
import app.destinations.repository.StreamDestinationRepository
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpData
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpStreamDestination
import app.interactors.State
import io.reactivex.Observable
import io.reactivex.Single

interface RtmpDestinationRepository : StreamDestinationRepository<RtmpStreamDestination> {

    fun validate(rtmpData: RtmpData): Boolean

    fun findById(id: String): Single<RtmpDestination>

    fun addStreamingDestination(destination: RtmpStreamDestination): Observable<State<Any>>

    fun updateStreamingDestination(destination: RtmpStreamDestination): Observable<State<Any>>

}
