package app.destinations.repository

import app.controllers.destinations.DestinationsListController
import app.stream.destinations.SelectedDestinations
import app.util.ioToMain
import app.interactors.State
import app.interactors.fromCompletableProvider
import com.valrebex.live.ui.screens.destinations.model.StreamDestination
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

abstract class BaseStreamDestinationRepository<T : StreamDestination>(
        val storage: SelectedDestinations,
        private val conflictsController: DestinationsListController) : StreamDestinationRepository<T> {

    /**
     * Call field storage property to set active the specified destination.
     */
    override fun activate(destination: T): Observable<State<Any>> {
        // Uses replaceDestination, whereas toggle goes through addDestination or removeDestination.
        return fromCompletableProvider { storage.replaceDestination(destination.entity) }
    }

    override fun toggle(destination: T): Observable<State<Any>> {

        // The conflict check runs before any state change, and its result becomes the entity's
        // isActive flag.
        return fromCompletableProvider {
            // Verify that were is no conflict on case was not active.
            observeActiveState(destination)
                    // Update selection state and add/remove from selected set.
                    .flatMapCompletable { updateActiveState(it, destination) }
                    // Apply schedulers.
                    .ioToMain()
        }
    }

    override fun deactivate(destination: T): Observable<State<Any>> {
        return fromCompletableProvider { storage.removeDestination(destination.entity).ioToMain() }
    }

    private fun updateActiveState(active: Boolean,
                                  destination: T): Completable {
        // selected flips whatever the check returned. Both fields change before storage is
        // written, so a failing write leaves them changed.
        destination.selected = !destination.selected
        destination.entity.isActive = active
        return if (destination.selected) storage.addDestination(destination.entity)
        else storage.removeDestination(destination.entity)
    }

    private fun observeActiveState(destination: T): Single<Boolean> {
        // The emitted selection is ignored. It only makes the conflict check wait until it emits.
        return storage.selectedDestinations
                // To verify if there is a conflict.
                .flatMap { checkNoConflict(destination) }
    }

    private fun checkNoConflict(destinationToAdd: StreamDestination): Single<Boolean> {
        // Inverts observeConflict: a conflict gives false, none gives true.
        return conflictsController.observeConflict(destinationToAdd.entity).map { !it }
    }
}
