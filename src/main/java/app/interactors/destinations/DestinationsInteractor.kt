package app.interactors.destinations

/**
 * Streaming destinations as seen by the screens; bound to [DestinationsSource] in interactorsModule.
 */
interface DestinationsInteractor
