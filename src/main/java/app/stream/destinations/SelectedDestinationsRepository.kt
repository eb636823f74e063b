/*
 * Keeps the selected LiveDestination list under one RxPaperBook key. Every edit reads the whole
 * list, builds a changed copy and writes it back through saveDestinations. Edits are therefore
 * read-modify-write with nothing ordering concurrent calls.
 */
package app.stream.destinations

import app.destination.LiveDestination
import com.pacoworks.rxpaper2.RxPaperBook
import io.reactivex.Completable
import io.reactivex.Single

class SelectedDestinationsRepository(
    private val db: RxPaperBook
) : SelectedDestinations {

    override fun clear() {
        db.delete(KEY_SELECTED_DESTINATIONS).subscribe()
    }

    /**
     * Any read error becomes an empty list, so edits on a fresh store start from nothing.
     */
    override val selectedDestinations: Single<List<LiveDestination>>
        get() = db.read<List<LiveDestination>>(KEY_SELECTED_DESTINATIONS)
            .onErrorReturn { emptyList() }

    /**
     * filter turns the Single into a Maybe. If the destination is absent, nothing is written and
     * the Completable simply completes.
     */
    override fun removeDestination(destination: LiveDestination): Completable = selectedDestinations
        .filter { list -> list.contains(destination) }
        .flatMapCompletable { liveKs -> saveDestinations(liveKs - destination) }

    /**
     * Duplicates are skipped: a destination already in the list causes no write.
     */
    override fun addDestination(destination: LiveDestination): Completable = selectedDestinations
        .filter { list -> !list.contains(destination) }
        .flatMapCompletable { liveKs -> saveDestinations(liveKs + destination) }

    // Swaps the stored entry equal to the given destination for the given instance.
    override fun replaceDestination(destination: LiveDestination): Completable = selectedDestinations
        .flatMapCompletable { liveKs ->
            val index = liveKs.indexOf(destination)
            // Copies because the read list is exposed as read-only; only the copy is edited and
            // saved.
            val data = liveKs.toMutableList()
            data[index] = destination
            saveDestinations(data)
        }

    override fun saveDestinations(data: List<LiveDestination>): Completable =
        db.write(KEY_SELECTED_DESTINATIONS, data)

    companion object {
        private const val KEY_SELECTED_DESTINATIONS = "selectedDestinations"
    }
}
