/*
 * Kodein module that registers five singletons: a DestinationMapper, the destinations interactor
 * backed by DestinationsSource, the RTMP destination repository, a Camera2-backed camera session
 * and the capture controller. Each binding pulls its dependencies from the enclosing container
 * with instance(), so everything it needs must be bound in some module of that container. A
 * singleton is built when it is first retrieved and then reused, so a missing dependency shows up
 * only at that first retrieval.
 */
package app.interactors

import android.hardware.camera2.CameraManager
import app.analytics.di.LiveAnalyticsReporter
import app.controllers.destinations.DestinationsListController
import app.display.StringResolver
import camera.session.Camera2Session
import camera.session.CameraSession
import app.live.capture.CaptureController
import app.live.capture.CaptureControllerImpl
import app.destinations.mapping.DestinationMapper
import app.destinations.mapping.RtmpDestinationRepository
import app.destinations.repository.RtmpDestinationRepositoryImpl
import app.interactors.destinations.DestinationsInteractor
import app.interactors.destinations.DestinationsSource
import app.stream.destinations.SelectedDestinations
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Kodein module binding the interactors to their implementations.
 */
val interactorsModule = DI.Module("InteractorsModule") {
    // The bound type is inferred from the returned DestinationMapper, which is what the instance()
    // calls for DestinationMapper resolve to.
    bind() from singleton {
        val stringResolver: StringResolver = instance()
        DestinationMapper(stringResolver)
    }

    // Consumers can retrieve this only as DestinationsInteractor, not as DestinationsSource.
    bind<DestinationsInteractor>() with singleton {
        val destinationMapper: DestinationMapper = instance()
        val stringResolver: StringResolver = instance()
        val selectedDestinations: SelectedDestinations = instance()
        val destinationListController: DestinationsListController = instance()

        DestinationsSource(
            destinationMapper,
            stringResolver,
            selectedDestinations,
            destinationListController
        )
    }

    // The RTMP destination screens share one repository over the selected destinations.
    bind<RtmpDestinationRepository>() with singleton {
        // Each untyped instance() is resolved by the type of the constructor parameter it fills.
        RtmpDestinationRepositoryImpl(instance(), instance(), instance())
    }

    // CameraManager and LiveAnalyticsReporter must be bound in another module.
    bind<CameraSession>() with singleton {
        val cameraManager: CameraManager = instance()
        val analytics: LiveAnalyticsReporter = instance()
        Camera2Session(cameraManager, analytics)
    }

    // Arguments: context, recorder, renderer, camera session, slow connection delegate,
    // bitrate delegate, event tracker, media sink, billing state.
    bind<CaptureController>() with singleton {
        // All nine arguments are resolved by parameter type, so the order of the list above only
        // documents the constructor.
        CaptureControllerImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
