package com.valrebex.live.media

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceEncoder
import com.valrebex.live.host.DeviceNativeSurface
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.DeviceTextureView
import com.valrebex.live.host.MediaStoreStandIn
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.freeSpace
import com.valrebex.live.host.mediaDevice
import com.valrebex.live.host.settleUntil
import com.valrebex.live.ui.screens.capture.CaptureFragment
import com.valrebex.live.ui.screens.capture.CaptureViewModel
import com.valrebex.live.ui.screens.capture.model.RecordingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The record button on the RECORD tab (subscribers only): an MP4 of the encoded video and audio is
 * saved through the MediaStore and offered to share when the recording stops, by the user or for
 * lack of space.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceSurfaceView::class, DeviceTextureView::class, DeviceEgl::class, DeviceEncoder::class, DeviceNativeSurface::class])
class RecordingTest {

    @Test
    fun recordingIsSavedAndSharedWhenStopped() {
        val (host, store) = recordTab()
        val viewModel = captureViewModel(host)

        host.act("tap:buttonRecord")
        // the muxer writes the encoded samples as they come, on the encoders' threads
        host.settleUntil { (store.rows.values.singleOrNull()?.file?.length() ?: 0) > 50_000 }
        assertEquals(RecordingState.ACTIVE, viewModel.recordingState.value)
        host.settle(500) // the button takes a tap again 0.5 s after the last one (delayClick)
        host.act("tap:buttonRecord")
        host.settle(500)

        assertEquals(RecordingState.IDLE, viewModel.recordingState.value)
        val video = store.rows.values.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Uri.parse(video.uri.toString().substringBeforeLast('/')))
        assertEquals("video/mp4", video.values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // Robolectric's muxer writes the encoded samples as they come (the audio alone is ~190 KB/s).
        assertTrue("${video.file.length()} bytes", video.file.length() > 50_000)
        assertSharedVideo(host.outside.single(), video.uri)
    }

    /** The space watch runs again for each recording: the app has one space monitor. */
    @Test
    fun secondRecordingStopsWhenSpaceRunsOut() {
        val (host, store) = recordTab()
        val viewModel = captureViewModel(host)
        host.act("tap:buttonRecord")
        host.settle(500)
        host.act("tap:buttonRecord")
        host.settle(1500) // the screen is reset for a new video 1 s after the end
        assertEquals(1, host.outside.size)
        host.act("back") // leaves the share chooser

        host.act("tap:buttonRecord")
        host.settle(500)
        assertEquals(RecordingState.ACTIVE, viewModel.recordingState.value)
        freeSpace(50L shl 20)
        host.settle(5500) // the space is checked every 5 s

        assertEquals(RecordingState.IDLE, viewModel.recordingState.value)
        host.findText("Storage problem")
        assertEquals(1, host.outside.size)
        host.act("tap:\"OK\"")
        val second = store.rows.values.maxByOrNull { it.uri.lastPathSegment!!.toLong() }!!
        assertTrue(second.file.length() > 0)
        assertSharedVideo(host.outside.last(), second.uri)
    }

    private fun recordTab(): Pair<AppHost, MediaStoreStandIn> {
        val host = AppHost()
        host.billing.own("com.atelind.premium.month.20201229")
        val store = host.mediaDevice()
        host.allowCapture().launch()
        if (runCatching { host.find("exit").isShown }.getOrDefault(false)) host.act("tap:exit")
        host.settle(300)
        host.act("tap:\"RECORD\"")
        return host to store
    }

    private fun assertSharedVideo(chooser: Intent, uri: Uri) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/*", share.type)
        assertEquals(uri, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    private fun captureViewModel(host: AppHost): CaptureViewModel {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((host.activity as FragmentActivity).supportFragmentManager.fragments)
            .filterIsInstance<CaptureFragment>().single().viewModel
    }
}

