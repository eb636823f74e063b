/*
 * Contract for a persisted list of LiveDestination. Callers can read it, add, remove or replace
 * single entries, or overwrite it whole, and Clearable supplies clear().
 */
package app.stream.destinations

import app.destination.LiveDestination
import app.util.Clearable
import io.reactivex.Completable
import io.reactivex.Single

interface SelectedDestinations : Clearable {
    val selectedDestinations: Single<List<LiveDestination>>
    fun removeDestination(destination: LiveDestination): Completable
    fun addDestination(destination: LiveDestination): Completable
    fun replaceDestination(destination: LiveDestination): Completable
    fun saveDestinations(data: List<LiveDestination>): Completable
}
