/*
 * Decides which stored destinations are active. Both methods read the current list from
 * SelectedDestinations. observeConflict reports whether an active entry has a class that
 * conflictingClasses lists for the given destination. selectDestination switches the given entry
 * on, switches conflicting classes off, sets these flags on the emitted objects and writes the
 * whole list back.
 */
package app.controllers.destinations

import app.destination.LiveDestination
import app.stream.destinations.SelectedDestinations
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.reflect.KClass

class DestinationsListController(private val storage: SelectedDestinations) {

    /**
     * Entries are matched by exact runtime class through ::class, so subclasses of a listed class
     * don't count.
     */
    private fun conflictingClasses(destination: LiveDestination) = when (destination) {
        else -> arrayOf<KClass<out LiveDestination>>()
    }

    fun observeConflict(destination: LiveDestination): Single<Boolean> =
        storage.selectedDestinations.map {
            it.any { otherDestination ->
                otherDestination.isActive && otherDestination::class in conflictingClasses(destination)
            }
        }

    fun selectDestination(destination: LiveDestination): Completable =
        storage.selectedDestinations.flatMapCompletable { destinations ->
            val destinationIndex = destinations.indexOf(destination)

            val conflictingServices = conflictingClasses(destination)

            storage.saveDestinations(
                destinations.mapIndexed { index, otherDestination ->
                    when {
                        // This branch is checked before the index match, so an entry of a
                        // conflicting class is switched off even when it is the chosen one.
                        otherDestination::class in conflictingServices -> {
                            otherDestination.isActive = false
                        }
                        index == destinationIndex -> {
                            otherDestination.isActive = true
                        }
                        else -> Unit
                    }

                    otherDestination
                })
        }
}
