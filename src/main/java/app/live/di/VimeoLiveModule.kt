package app.live.di

import app.di.ActivityManagerModuleHolder
import app.analytics.di.AnalyticsModuleProvider
import app.controllers.module.module
import app.events.delegates.EventDelegateModules
import app.inject.viewmodel.SystemModules
import app.inject.viewmodel.viewModelModule
import app.interactors.InteractorsModules
import app.live.recorder.VideoRendererModules
import app.live.storage.StorageModule
import app.live.text.CommonUtilModuleHolder
import app.result.privacy.FactoryModuleHolder
import com.valrebex.live.ui.screens.capture.captureScreenModule
import com.valrebex.live.ui.screens.destinations.privacy.privacyModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.singleton

class VimeoLiveModule(private val dependencies: VimeoLiveDependencies) : DIAware {

    /**
     * The graph is built on first access to di, so the dependencies are read only then.
     */
    override val di: DI by DI.lazy {
        import(androidXModule(dependencies.application))
        import(SystemModules.systemServicesModule)
        import(InteractorsModules.module)
        import(StorageModule.MODULE)
        import(VideoRendererModules.module)
        import(viewModelModule(parent = (dependencies.application as DIAware).di))
        import(captureScreenModule)
        import(EventDelegateModules.module)
        import(CommonUtilModuleHolder.module)
        import(SystemModules.apiDelegateModule(dependencies))
        import(module)
        import(privacyModule)
        import(FactoryModuleHolder.factoryModule)
        import(AnalyticsModuleProvider.analyticsModule)
        import(ActivityManagerModuleHolder.activityManagersModule)
        // Each binding keyed by type returns the instance the host supplied, so it shares that
        // object.
        bind() from singleton { dependencies.uiProvider }
        bind() from singleton { dependencies.settingsDelegates.videoSettingsDelegate }
        bind() from singleton { dependencies.featureFlagProvider }
    }
}
