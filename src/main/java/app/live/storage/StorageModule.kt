/*
 * Builds the Kodein storage module: one shared RxPaperBook store, a Preferences wrapper, and
 * repositories for dev settings, selected destinations, default privacy, settings and a space
 * recorder monitor, each registered as a singleton under its interface type.
 */
package app.live.storage

import app.dev.settings.DevSettingsRepository
import app.dev.settings.DevSettingsStore
import app.live.recorder.DefaultSpaceRecorderMonitor
import app.live.recorder.SpaceRecorderMonitor
import app.social.settings.SettingsRepository
import app.social.settings.SettingsStore
import app.stream.destinations.SelectedDestinations
import app.stream.destinations.SelectedDestinationsRepository
import app.stream.privacy.DefaultPrivacyRepository
import app.stream.privacy.DefaultPrivacyStore
import app.storage.prefs.Preferences
import com.pacoworks.rxpaper2.RxPaperBook
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Name passed to RxPaperBook.with when building the shared store.
 */
const val DB_NAME = "VmLiveDb"

private val MODULE = DI.Module("StorageModule") {

    // Bound without an explicit type, so it is registered under whatever type RxPaperBook.with returns.
    bind() from singleton {
        RxPaperBook.with(DB_NAME)
    }

    // Bound by inferred type; instance() resolves the constructor argument by its parameter type
    // from this container.
    bind() from singleton {
        Preferences(instance())
    }

    // Kodein singletons are created lazily on first retrieval and then reused, so each repository
    // below is built once per container.
    bind<DevSettingsStore>() with singleton {
        DevSettingsRepository(instance())
    }

    bind<SelectedDestinations>() with singleton {
        SelectedDestinationsRepository(instance())
    }

    bind<DefaultPrivacyStore>() with singleton {
        DefaultPrivacyRepository(instance())
    }

    bind<SettingsStore>() with singleton {
        SettingsRepository(instance())
    }

    bind<SpaceRecorderMonitor>()with singleton {
        DefaultSpaceRecorderMonitor(instance())
    }
}

fun getModule() = MODULE
