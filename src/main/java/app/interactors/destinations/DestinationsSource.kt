/*
 * Implements DestinationsInteractor over four injected dependencies held as private properties:
 * the destination mapper, a string resolver, the selected destinations storage and the
 * destinations list controller.
 */
package app.interactors.destinations

import app.controllers.destinations.DestinationsListController
import app.destinations.mapping.DestinationMapper
import app.display.StringResolver
import app.stream.destinations.SelectedDestinations

class DestinationsSource(
    private val destinationMapper: DestinationMapper,
    private val stringResolver: StringResolver,
    private val selectedDestinations: SelectedDestinations,
    private val destinationsListController: DestinationsListController
) : DestinationsInteractor
