/*
 * Registers both destination controllers with Kodein as singletons, each built once and given the
 * SelectedDestinations instance resolved from the same container.
 */
package app.controllers.module

import app.controllers.destinations.DestinationLinkController
import app.controllers.destinations.DestinationsListController
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val module = DI.Module("ControllersModule") {
    bind() from singleton {
        DestinationsListController(instance())
    }
    bind() from singleton {
        DestinationLinkController(instance())
    }
}
