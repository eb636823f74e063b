package com.valrebex.live.capture

import android.view.SurfaceView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.asset.MaskCatalog
import app.asset.ModelRenderable2
import com.google.ar.sceneform.ux.AugmentedFaceNode
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.assetPacks
import com.valrebex.live.host.framesShown
import com.valrebex.live.host.newPlayCoreProcess
import com.valrebex.live.ui.screens.capture.ArCameraFragment
import com.valrebex.live.ui.screens.capture.CaptureFragment
import com.valrebex.live.ui.screens.capture.CaptureViewModel
import com.valrebex.live.ui.screens.capture.model.UiMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config

/** The capture screen: the live AR preview, the PHOTO/RECORD tabs and the record tab's blocker, the switch button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceSurfaceView::class, DeviceEgl::class])
class CaptureScreenTest {

    @Test
    fun previewShowsTheArCameraFramesOnTheCaptureSurface() {
        val host = captureScreen(AppHost().allowCapture())
        val preview = host.find("fullscreenSurfaceView") as SurfaceView
        val shown = preview.framesShown
        host.settle(500)
        // The AR camera mirrors a frame every 16 ms into the renderer's input; each is drawn on the preview.
        assertTrue("frames shown in 500 ms: ${preview.framesShown - shown}", preview.framesShown - shown >= 20)
        assertTrue(arCamera(host).arSceneView.session != null)
    }

    @Test
    fun tabsSwitchTheCaptureMode() {
        val host = captureScreen(AppHost())
        val viewModel = captureViewModel(host)
        assertEquals(UiMode.PHOTO, viewModel.uiMode.value)

        host.act("tap:\"RECORD\"")
        assertEquals(UiMode.RECORD, viewModel.uiMode.value)
        assertFalse(host.find("buttonTakePhoto").isShown)

        host.act("tap:\"PHOTO\"")
        assertEquals(UiMode.PHOTO, viewModel.uiMode.value)
        assertTrue(host.find("buttonTakePhoto").isShown)
    }

    @Test
    fun recordTabIsBlockedWithoutSubscription() {
        val host = captureScreen(AppHost())
        assertFalse(host.find("livestreamingBlockedContainer").isShown)

        host.act("tap:\"RECORD\"")
        assertTrue(host.find("livestreamingBlockedContainer").isShown)
        assertFalse(host.find("buttonRecord").isShown)
    }

    @Test
    fun recordTabIsOpenWithSubscription() {
        val host = AppHost()
        host.billing.own("com.atelind.premium.year.20210122")
        captureScreen(host)

        host.act("tap:\"RECORD\"")
        assertFalse(host.find("livestreamingBlockedContainer").isShown)
        assertTrue(host.find("buttonRecord").isShown)
    }

    /** In landscape the capture screen's switch button (buttonFilters there) puts the next default composite on the face. */
    @Test
    @Config(qualifiers = "land")
    fun switchButtonLoadsTheNextCompositeOntoTheFace() {
        newPlayCoreProcess()
        val host = AppHost().allowCapture()
        host.assetPacks.install(*host.assetPacks.packs.toTypedArray())
        captureScreen(host)
        assertEquals(emptyList<String>(), faceModels(host))
        // A press before the face effects are ready is dropped (BootRenderableLoader.setContainer):
        // the user waits for the installed masks to be read and the face to be tracked.
        val shell = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(arCamera(host), "modelsApi"), "bootShell")
        var ready = 0
        while (!ReflectionHelpers.callInstanceMethod<Boolean>(shell, "isReady") && ready < 20000) host.settle(100).also { ready += 100 }

        for (composite in MaskCatalog.combinations.take(2)) {
            val model = composite.containers.filterIsInstance<ModelRenderable2>().single().assetPath
            host.act("tap:buttonFilters")
            var waited = 0 // the models load on background threads
            while (faceModels(host).singleOrNull()?.endsWith(model) != true && waited < 5000) host.settle(100).also { waited += 100 }
            assertTrue("${faceModels(host)} shows $model", faceModels(host).single().endsWith(model))
            host.settle(500) // the button takes a tap again 0.5 s after the last one (delayClick)
        }
    }

    /** The app's first screen on a fresh install is the mask pack download screen: the user exits it. */
    private fun captureScreen(host: AppHost): AppHost {
        host.launch()
        if (runCatching { host.find("exit").isShown }.getOrDefault(false)) host.act("tap:exit")
        host.settle(300)
        return host
    }

    private fun fragments(host: AppHost): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((host.activity as FragmentActivity).supportFragmentManager.fragments)
    }

    private fun captureViewModel(host: AppHost): CaptureViewModel =
        fragments(host).filterIsInstance<CaptureFragment>().single().viewModel

    private fun arCamera(host: AppHost) = fragments(host).filterIsInstance<ArCameraFragment>().single()

    /** The models shown on the tracked face. */
    private fun faceModels(host: AppHost): List<String> = arCamera(host).arSceneView.scene.children
        .filterIsInstance<AugmentedFaceNode>().mapNotNull { it.faceRegionsRenderable?.source?.toString() }
}
