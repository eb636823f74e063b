/*
 * Builds the feature's Kodein container from the host's VimeoLiveDependencies. It imports the
 * shared modules and hands the application's own container to the view-model module. It also binds
 * three supplied objects directly, so they can be injected by type.
 */
package app.live.di

import app.di.activityManagersModule
import app.analytics.di.analyticsModule
import app.controllers.module.module
import app.events.delegates.module as eventDelegateModule
import app.inject.viewmodel.apiDelegateModule
import app.inject.viewmodel.systemServicesModule
import app.inject.viewmodel.viewModelModule
import app.interactors.interactorsModule
import app.live.recorder.module as videoRendererModule
import app.live.storage.getModule as storageModule
import app.live.text.module as commonUtilModule
import app.result.privacy.factoryModule
import com.valrebex.live.ui.screens.capture.captureScreenModule
import com.valrebex.live.ui.screens.destinations.privacy.privacyModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.singleton

class VimeoLiveModule(private val dependencies: VimeoLiveDependencies) : DIAware {

    /**
     * DI.lazy builds the container only when di is first read, so the imports and bindings run
     * then rather than at construction.
     */
    override val di: DI by DI.lazy {
        import(androidXModule(dependencies.application))
        import(systemServicesModule)
        import(interactorsModule)
        import(storageModule())
        import(videoRendererModule)
        import(viewModelModule(kodein = (dependencies.application as DIAware).di))
        import(captureScreenModule)
        import(eventDelegateModule)
        import(commonUtilModule)
        import(apiDelegateModule(dependencies))
        import(module)
        import(privacyModule)
        import(factoryModule)
        import(analyticsModule)
        import(activityManagersModule)
        // Each binding is keyed by the value's declared type and returns the same supplied
        // instance on every lookup.
        bind() from singleton { dependencies.uiProvider }
        bind() from singleton { dependencies.settingsDelegates.videoSettingsDelegate }
        bind() from singleton { dependencies.featureFlagProvider }
    }
}
