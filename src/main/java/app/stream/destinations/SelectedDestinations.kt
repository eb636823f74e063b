package app.stream.destinations

import app.destination.LiveDestination
import app.util.Clearable
import f.c.c_2
import f.c.k0

interface SelectedDestinations : Clearable {
    val selectedDestinations: k0<List<LiveDestination>>
    fun removeDestination(destination: LiveDestination): c_2
    fun addDestination(destination: LiveDestination): c_2
    /**
     * Expects an entry equal to destination to be stored already; that entry is overwritten.
     */
    fun replaceDestination(destination: LiveDestination): c_2
    fun saveDestinations(data: List<LiveDestination>): c_2
}
