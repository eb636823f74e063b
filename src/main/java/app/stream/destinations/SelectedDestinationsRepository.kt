package app.stream.destinations

import app.destination.LiveDestination
import e.h.b.a_2
import f.c.c_2
import f.c.k0

class SelectedDestinationsRepository(
    private val db: a_2
) : SelectedDestinations {

    override fun clear() {
        db.c(KEY_SELECTED_DESTINATIONS).q()
    }

    override val selectedDestinations: k0<List<LiveDestination>>
        get() = db.l<List<LiveDestination>>(KEY_SELECTED_DESTINATIONS)
            .M0 { emptyList() }

    /**
     * List minus removes only the first equal element, so [a, b, a] - a gives [b, a].
     */
    override fun removeDestination(destination: LiveDestination): c_2 = selectedDestinations
        .b0 { list -> list.contains(destination) }
        .f0 { liveKs -> saveDestinations(liveKs - destination) }

    /**
     * List plus appends at the end, after the membership check.
     */
    override fun addDestination(destination: LiveDestination): c_2 = selectedDestinations
        .b0 { list -> !list.contains(destination) }
        .f0 { liveKs -> saveDestinations(liveKs + destination) }

    // Swaps the stored entry equal to the given destination for the given instance.
    override fun replaceDestination(destination: LiveDestination): c_2 = selectedDestinations
        .d0 { liveKs ->
            val index = liveKs.indexOf(destination)
            // Copied so that the list that was read stays unchanged.
            val data = liveKs.toMutableList()
            // An absent destination makes index -1, and this assignment throws
            // IndexOutOfBoundsException.
            data[index] = destination
            saveDestinations(data)
        }

    /**
     * All three edits above rewrite the whole list through this one key.
     */
    override fun saveDestinations(data: List<LiveDestination>): c_2 =
        db.v(KEY_SELECTED_DESTINATIONS, data)

    companion object {
        private const val KEY_SELECTED_DESTINATIONS = "selectedDestinations"
    }
}
