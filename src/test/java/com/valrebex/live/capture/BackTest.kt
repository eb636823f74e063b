/*
 * Checks what back does on the capture screen, using shadows for the device's surface views, EGL
 * and encoder surface. On an idle screen back finishes the activity, and the preview's shown-frame
 * count stops growing. While recording, back asks first: Cancel keeps both the recording and the
 * activity, and Stop ends the recording but keeps the activity. captureScreen launches, leaves the
 * first screen if its exit button shows, and lets the preview run. fragments walks every nested
 * fragment to reach the CaptureFragment's view model.
 */
package com.valrebex.live.capture

import android.view.SurfaceView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceEncoderSurface
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.DeviceTextureView
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.framesShown
import com.valrebex.live.host.mediaDevice
import com.valrebex.live.ui.screens.capture.CaptureFragment
import com.valrebex.live.ui.screens.capture.model.RecordingState
import com.valrebex.live.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Back on the capture screen: the capture view model decides (MainActivity's BackPressedDelegate). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceSurfaceView::class, DeviceTextureView::class, DeviceEgl::class, DeviceEncoderSurface::class])
class BackTest {

    @Test
    fun backOnIdleCaptureScreenStopsThePreviewAndLeaves() {
        val host = captureScreen(AppHost().allowCapture())
        val preview = host.find("fullscreenSurfaceView") as SurfaceView
        host.settle(200)
        // A positive count before back shows the preview was drawing, so an unchanged count
        // afterwards means it stopped rather than never started.
        assertTrue(preview.framesShown > 0)

        host.act("back")
        assertNull(host.activity)
        val shown = preview.framesShown
        // Letting 300 ms pass gives a still-running renderer time to show more frames, which the
        // equality check would catch.
        host.settle(300)
        assertEquals(shown, preview.framesShown)
    }

    @Test
    fun backWhileRecordingAsksBeforeStopping() {
        val host = AppHost()
        // The RECORD tab's record button is only shown to a subscriber, so a plan is owned before
        // launch.
        host.billing.own("com.atelind.premium.month.20201229")
        host.mediaDevice()
        captureScreen(host.allowCapture())
        val main = host.activity as MainActivity
        val viewModel = fragments(main).filterIsInstance<CaptureFragment>().single().viewModel
        host.act("tap:\"RECORD\"")
        host.act("tap:buttonRecord")
        host.settle(500)
        // Waiting 500 ms lets the recorder start before the state is read.
        assertEquals(RecordingState.ACTIVE, viewModel.recordingState.value)

        host.act("back")
        host.findText("Stop recording?")
        host.act("tap:\"Cancel\"")
        assertEquals(RecordingState.ACTIVE, viewModel.recordingState.value)
        assertSame(main, host.activity)
        assertFalse(main.isFinishing)

        host.act("menu:action_toggle_back_camera") // the same path as back
        host.act("tap:\"Stop\"")
        host.settle(500)
        assertEquals(RecordingState.IDLE, viewModel.recordingState.value)
        // Stop ends the recording without going on to finish the activity.
        assertFalse(main.isFinishing)
    }

    private fun captureScreen(host: AppHost): AppHost {
        host.launch()
        // The exit button only exists on the first screen shown at launch; find fails when it is
        // absent, and runCatching turns that failure into false.
        if (runCatching { host.find("exit").isShown }.getOrDefault(false)) host.act("tap:exit")
        host.settle(300)
        return host
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        // Recurses depth first through each fragment's child manager, so fragments nested inside
        // other fragments are found too.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
