/*
 * Builds a Kodein module that registers each screen's view model, a shared
 * ViewModelProvider.Factory, and the storage, asset and billing objects those view models are
 * built from. Each view model is bound through bindViewModel, so its binding key is its type plus
 * its simple class name as tag, and it is bound as a provider, so every lookup constructs a fresh
 * instance. Constructor arguments come from instance(), which resolves bindings by type from
 * whatever container this module is imported into. Only the factory and BillingState are
 * singletons; every other binding here is rebuilt on each request.
 */
package app.inject.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ar.face.AssetLoader
import app.live.billing.BillingState
import app.live.billing.BillingStateImpl
import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel
import com.valrebex.live.ui.screens.capture.CaptureViewModel
import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import com.valrebex.live.ui.screens.main.MainActivityViewModel
import com.valrebex.live.ui.screens.model_selector.BottomSheetViewModel
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepositoryImpl
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import com.valrebex.live.ui.screens.model_selector.storage.RenderableManager
import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

// Binds the view model type tagged with its simple class name.
inline fun <reified T : ViewModel> DI.Builder.bindViewModel(
    overrides: Boolean? = null
): DI.Builder.TypeBinder<T> = bind<T>(T::class.java.simpleName, overrides)

/**
 * Takes a finished DI container as a parameter, separate from the module being defined, so the
 * factory can be handed a direct view of that container.
 */
fun viewModelModule(kodein: DI) =
    DI.Module("ViewModelModule") {

        // As a singleton, this block runs once on first lookup, so kodein.direct is read then and
        // the same factory instance is shared afterwards.
        bind<ViewModelProvider.Factory>() with singleton {
            ViewModelFactory(kodein.direct)
        }

        // Each instance() infers its type from the constructor parameter at its position, so the
        // sixteen calls resolve sixteen possibly different types; adding or removing a constructor
        // parameter needs a matching instance() here.
        bindViewModel<CaptureViewModel>() with provider {
            CaptureViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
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

        // A provider binding means two lookups of this tag give two separate BottomSheetViewModel
        // objects; sharing one instance is left to the ViewModel store of whoever asks for it.
        bindViewModel<BottomSheetViewModel>() with provider {
            BottomSheetViewModel(instance(), instance(), instance(), instance())
        }

        bindViewModel<DownloadAssetsViewModel>() with provider {
            DownloadAssetsViewModel(instance(), instance(), instance(), instance())
        }

        bindViewModel<LiveTabsViewModel>() with provider {
            LiveTabsViewModel(instance(), instance(), instance(), instance())
        }

        bindViewModel<CameraSettingsViewModel>() with provider {
            CameraSettingsViewModel(instance())
        }

        bindViewModel<CameraFilterSettingsViewModel>() with provider {
            CameraFilterSettingsViewModel(instance(), instance())
        }

        bindViewModel<CameraModelsSettingsViewModel>() with provider {
            CameraModelsSettingsViewModel(instance())
        }

        bindViewModel<RtmpDestinationViewModel>() with provider {
            RtmpDestinationViewModel(instance(), instance())
        }

        bindViewModel<VmPrivacyListViewModel>() with provider {
            VmPrivacyListViewModel(instance(), instance(), instance())
        }

        bindViewModel<FbPrivacyListViewModel>() with provider {
            FbPrivacyListViewModel(instance(), instance(), instance(), instance())
        }

        bindViewModel<YtPrivacyListViewModel>() with provider {
            YtPrivacyListViewModel(instance(), instance(), instance(), instance())
        }

        bindViewModel<UploadWrapperViewModel>() with provider {
            UploadWrapperViewModel(instance())
        }

        bindViewModel<MainActivityViewModel>() with provider {
            MainActivityViewModel(instance(), instance(), instance(), instance())
        }

        bindViewModel<PurchaseActivityViewModel>() with provider {
            PurchaseActivityViewModel(instance())
        }

        // The loader reads the masks from the Play asset packs (see AssetPackManagerProvider).
        bind<AssetLoader>() with provider {
            // Passes the binding's own DI context, not a single resolved instance, so
            // AssetPackManagerProvider receives the container itself.
            AssetPackManagerProvider(this)
        }

        // Providers rather than singletons, so RenderableManager, AssetsRepository and
        // PreferencesManager are recreated for each view model that asks for them.
        bind<RenderableManager>() with provider {
            RenderableManager(instance())
        }

        bind<AssetsRepository>() with provider {
            AssetsRepositoryImpl(instance(), instance())
        }

        bind<PreferencesManager>() with provider {
            PreferencesManager(instance())
        }

        // The only singleton besides the factory, so every view model that takes a BillingState
        // gets the same BillingStateImpl object.
        bind<BillingState>() with singleton {
            BillingStateImpl()
        }
    }
