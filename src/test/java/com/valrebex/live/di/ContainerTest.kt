/*
 * Checks the Kodein container that MainActivity exposes as di. Both tests first launch the app
 * through AppHost so that the activity, and with it the container, exists. One test builds each
 * listed screen view model through the ViewModelProvider.Factory bound in the container. It uses
 * its own empty ViewModelStore, so every get goes to the factory. The other resolves the
 * dependencies that screens inject and checks that BillingState resolves to the same instance each
 * time.
 */
package com.valrebex.live.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.NetworkChecker
import app.dev.settings.DevSettingsStore
import app.display.OrientationProvider
import app.display.StringResolver
import app.display.TabletChecker
import app.events.delegates.CaptureControlState
import app.live.action.ActionHolder
import app.live.billing.BillingState
import app.navigation.fragment.BackStackEmptyEvent
import app.permission.PermissionRequester
import app.result.privacy.VideoProvider
import app.rx.subject.EventSubject
import app.ui.animation.BaseTabAnimator
import app.ui.predicate.ConditionHolder
import com.valrebex.live.host.AppHost
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel
import com.valrebex.live.ui.screens.capture.CaptureViewModel
import com.valrebex.live.ui.screens.capture.RecordingStateEventDelegate
import com.valrebex.live.ui.screens.common.viewmodel.RouterViewModel
import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import com.valrebex.live.ui.screens.live.LiveTabType
import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import com.valrebex.live.ui.screens.main.MainActivity
import com.valrebex.live.ui.screens.main.MainActivityViewModel
import com.valrebex.live.ui.screens.model_selector.BottomSheetViewModel
import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import live.api.sharing.SharePlatform
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric builds the real activity and its container without a device; unlike the capture
 * test, no view or EGL shadows are needed.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {

    /** Every view model that a screen asks for (its viewModelClass) comes from the app's factory. */
    @Test
    fun appFactoryGivesEveryScreenItsViewModel() {
        // The cast fails at once if the manifest's launcher activity is not MainActivity, before
        // any container lookup.
        val main = AppHost().launch().activity as MainActivity
        assertTrue(main.viewModel is MainActivityViewModel)
        // direct resolves each instance() call immediately, so a missing binding throws at the
        // call rather than on first use.
        val di = main.di.direct
        // The capture screen's destinations button posts the selected video before the privacy screens open.
        di.instance<EventSubject<VmVideo>>().post(di.instance<VideoProvider>().video)
        // The factory comes from the container, not the activity, so the check covers what the
        // container itself can build.
        val factory = di.instance<ViewModelProvider.Factory>()
        // A new store starts empty, so none of the activity's cached models can answer a get in
        // place of the factory.
        val provider = ViewModelProvider(ViewModelStore(), factory)
        listOf(
            MainActivityViewModel::class, PurchaseActivityViewModel::class, CaptureViewModel::class,
            LiveTabsViewModel::class, BottomSheetViewModel::class, DownloadAssetsViewModel::class,
            CameraSettingsViewModel::class, CameraFilterSettingsViewModel::class,
            CameraModelsSettingsViewModel::class, UploadWrapperViewModel::class, RouterViewModel::class,
            VmPrivacyListViewModel::class, FbPrivacyListViewModel::class, YtPrivacyListViewModel::class,
            RtmpDestinationViewModel::class
        ).forEach { type ->
            val model: ViewModel = provider.get(type.java)
            // The class's simple name is the failure message, so a wrong type names the screen at
            // fault; a factory that cannot build the type throws from get instead.
            assertTrue(type.simpleName, type.isInstance(model))
        }
    }

    /** What the activities, fragments and presenters take `by instance()` resolves from the activity's container. */
    @Test
    fun screensResolveTheirDependenciesFromTheActivity() {
        // A fresh launch, so nothing posted or built in the other test is present here.
        val main = AppHost().launch().activity as MainActivity
        val di = main.di.direct
        // Each instance() call runs while the list is built, so an unbound type throws there;
        // assertNotNull only adds a check against null.
        listOf(
            di.instance<PermissionRequester>(), di.instance<OrientationProvider>(), di.instance<TabletChecker>(),
            di.instance<BackStackEmptyEvent>(), di.instance<ConditionHolder>(), di.instance<SharePlatform>(),
            di.instance<EndBroadcastShownEventDelegate>(), di.instance<NetworkChecker>(),
            di.instance<RecordingStateEventDelegate>(), di.instance<BaseTabAnimator>(),
            di.instance<EventSubject<LiveTabType>>(), di.instance<CaptureControlState>(),
            di.instance<DevSettingsStore>(), di.instance<ActionHolder>(), di.instance<StringResolver>()
        ).forEach { assertNotNull(it) }
        // One billing state for the whole app: the screens and the billing manager share it.
        assertSame(di.instance<BillingState>(), di.instance<BillingState>())
    }
}
