package com.valrebex.live.settings

import android.Manifest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.camera.render.CameraFilter2
import app.camera.render.RenderThread
import app.live.config.LiveSdk
import app.live.recorder.LiveRecorder
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.GalleryStandIn
import com.valrebex.live.host.answerPicker
import com.valrebex.live.host.assetPacks
import com.valrebex.live.host.galleryApp
import com.valrebex.live.host.restartApp
import com.valrebex.live.ui.screens.camera_settings.AugmentedReality
import com.valrebex.live.ui.screens.capture.CameraGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceSurfaceView::class, DeviceEgl::class])
class CameraSettingsTest {

    private fun AppHost.actAll(vararg actions: String) = actions.forEach { act(it) }

    private fun walk(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(walk(view.getChildAt(i)))
    }

    private fun AppHost.grid(): CameraGridView = walk(activity!!.window.decorView).filterIsInstance<CameraGridView>().single()

    /**
     * The capture screen of an install with the mask packs whose user has seen the download screen
     * and allowed the camera (the permission panel takes every touch).
     */
    private fun capture(host: AppHost = AppHost().allowCapture()) = host.apply {
        assetPacks.install(*assetPacks.packs.toTypedArray())
        PreferencesManager(app).saveDownloadFragmentHasShown()
    }.launch().waitFor("buttonFilters")

    /** The filter that the camera's render thread (the newest: earlier tests' may live on) draws with. */
    private fun renderedFilter(): Any? = Thread.getAllStackTraces().keys.filterIsInstance<RenderThread>().maxByOrNull { it.id }!!
        .let { thread -> RenderThread::class.java.getDeclaredField("filter").apply { isAccessible = true }.get(thread) }

    @Test
    fun filterAndMuteReachTheCapturePipeline() {
        val host = capture().apply { settle(1000) }
        val recorder = (host.app as DIAware).di.direct.instance<LiveRecorder>()

        host.actAll("tap:buttonFilters", "tap:\"Cool\"", "wait:300")
        assertEquals(CameraFilter2.COOL, renderedFilter())
        // the sound toggle sends the filter chosen before, too
        host.actAll("tap:backView", "tap:\"Sound on\"", "tap:touch_outside", "wait:300")
        assertEquals(CameraFilter2.COOL, renderedFilter())
        // the mute reaches LiveRecorder: its audio encoder goes silent
        assertTrue(recorder.isMuted())
    }

    @Test
    fun gridSettingComesBackAfterRestart() {
        val host = capture()
        assertEquals(View.GONE, host.grid().visibility)
        // the dialog opens on its filters; its back arrow leads to the settings
        host.actAll("tap:buttonFilters", "tap:backView", "tap:\"Grid off\"", "tap:touch_outside", "wait:300")
        assertEquals(View.VISIBLE, host.grid().visibility)

        host.restartApp().waitFor("buttonFilters")
        assertEquals(View.VISIBLE, host.grid().visibility)
        host.actAll("tap:buttonFilters", "tap:backView")
        host.findText("Grid on")
    }

    @Test
    fun arModelPickerStoresTheChosenSource() {
        LiveSdk.augmentedRealityData.value = AugmentedReality.None // no model yet (the test JVM keeps the store)
        val gallery = galleryApp()
        val host = capture()
        val models = arrayOf("tap:buttonFilters", "tap:backView", "tap:\"AR model\"")

        host.actAll(*models, "tap:\"Noir\"", "wait:400")
        assertEquals(AugmentedReality.Vimeo, LiveSdk.augmentedRealityData.value)

        // leaving the picker without a choice drops the model
        host.actAll(*models, "tap:\"Boost\"")
        assertEquals("video/*", host.outside.last().type)
        host.answerPicker(null)
        assertEquals(AugmentedReality.None, LiveSdk.augmentedRealityData.value)

        host.actAll(*models, "tap:\"Boost\"")
        host.answerPicker(GalleryStandIn.VIDEO)
        assertEquals(AugmentedReality.Video(Uri.parse(gallery.path)), LiveSdk.augmentedRealityData.value)
    }
}
