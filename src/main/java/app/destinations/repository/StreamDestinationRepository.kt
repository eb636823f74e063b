/*
 * Defines the contract for repositories of stream destination items. Lists load from the REMOTE
 * privacy source by default, and activate, deactivate and toggle report progress as State
 * observables.
 */
package app.destinations.repository

import app.live.privacy2.PrivacySource
import app.interactors.State
import com.valrebex.live.ui.screens.destinations.model.StreamDestination
import io.reactivex.Observable

interface StreamDestinationRepository<T : StreamDestination> {
    fun getStreamingDestinations(refreshPolicy: PrivacySource = PrivacySource.REMOTE): Observable<State<List<T>>>
    fun activate(destination: T): Observable<State<Any>>
    fun deactivate(destination: T): Observable<State<Any>>
    fun toggle(destination: T): Observable<State<Any>>
    fun clear()
}
