package com.valrebex.live.stream

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.interactors.State
import app.interactors.Success
import app.live.capture.CaptureController
import app.rx.subject.EventSubject
import com.valrebex.live.core.OpusEncoder
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceEncoder
import com.valrebex.live.host.DeviceNativeSurface
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.DeviceTextureView
import com.valrebex.live.host.Ingest
import com.valrebex.live.host.mediaDevice
import com.valrebex.live.host.settleUntil
import com.valrebex.live.service.model.vimeo.VmLive
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.capture.BitrateChangedEventDelegate
import com.valrebex.live.ui.screens.capture.CaptureFragment
import com.valrebex.live.ui.screens.capture.handler.CaptureStartResult
import com.valrebex.live.ui.screens.capture.handler.CaptureStopResult
import com.valrebex.live.ui.screens.capture.handler.StreamStartResult
import com.valrebex.live.ui.screens.capture.model.EventFinishedResult
import com.valrebex.live.ui.screens.capture.model.P720
import com.valrebex.live.ui.screens.capture.model.RecordingState
import com.valrebex.live.ui.screens.main.MainActivity
import io.reactivex.Observable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Live streaming (J18) through the CaptureController that the app's container hands out, to an
 * ingest server on this machine, with the event whose title was typed on the capture screen (J20).
 * Nothing in the app's UI starts a stream (UiMode has only PHOTO and RECORD).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceSurfaceView::class, DeviceTextureView::class, DeviceEgl::class, DeviceEncoder::class, DeviceNativeSurface::class])
class StreamingTest {

    private val host = AppHost()
    private val starts = CopyOnWriteArrayList<CaptureStartResult>()
    private val stops = CopyOnWriteArrayList<CaptureStopResult>()

    /** The capture screen, shown with its camera running, and the event titled on it. */
    private fun captureScreen(title: String): VmVideo {
        host.mediaDevice()
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host.launch()
        host.act("tap:exit")
        host.settle(1000)
        host.act("type:vimeoEventTitleView=$title")
        var event: VmVideo? = null
        di.instance<EventSubject<VmVideo>>().observable.subscribe { event = it }
        return event!!
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private val di get() = (host.activity as MainActivity).di.direct

    private fun <T> Observable<State<T>>.collect(into: MutableList<T>) =
        subscribe { state -> (state as? Success<T>)?.let { into += it.result } }

    @Test
    fun streamsTheTitledEventToTheIngestAndStops() {
        val event = captureScreen("Morning show")
        Ingest().use { ingest ->
            val bitrates = CopyOnWriteArrayList<Int>()
            di.instance<BitrateChangedEventDelegate>().observable.subscribe { bitrates += it }
            val controller = di.instance<CaptureController>()
            // The event as prepared for streaming: its RTMP ingest is the server on this machine.
            val prepared = event.copy(live = VmLive(link = ingest.url, key = "morning-key"))

            controller.startStreaming(P720, prepared).collect(starts)

            assertTrue(host.settleUntil { starts.any { it.recordingState == RecordingState.ACTIVE } })
            assertEquals("PUBLISH live morning-key", ingest.publish)
            val active = starts.last() as StreamStartResult
            assertEquals("Morning show", active.preparedVimeoEventResult.video.name)
            assertTrue(active.preparedVimeoEventResult.isNewEvent)
            assertTrue(host.settleUntil { ingest.videoFrames.get() > 0 && ingest.audioFrames.get() > 0 })
            // Starting at 3000 kbps (P720), a link that keeps up raises the bitrate within 4000 kbps.
            assertTrue(host.settleUntil { bitrates.isNotEmpty() })
            assertTrue(bitrates.first() in 3_000_001..4_000_000)

            controller.stopCapture(EventFinishedResult.STOPPED).collect(stops)
            assertTrue(host.settleUntil { ingest.closedByPublisher })
            assertEquals(listOf(RecordingState.STOPPING), stops.map { it.recordingState })
        }
    }

    @Test
    fun staysPreparingWhileTheIngestCannotBeReached() {
        val event = captureScreen("Closed door")
        val unreachable = Ingest().run { close(); url }
        val controller = di.instance<CaptureController>()

        controller.startStreaming(P720, event.copy(live = VmLive(link = unreachable, key = "k"))).collect(starts)
        host.settle(2000)
        assertEquals(listOf(RecordingState.PREPARING), starts.map { it.recordingState })

        controller.stopCapture(EventFinishedResult.STOPPED).collect(stops)
        host.settle(500)
        assertEquals(listOf(RecordingState.STOPPING), stops.map { it.recordingState })
    }

    @Test
    fun slowLinkAlertsTheCaptureScreenAndLowersTheBitrate() {
        val event = captureScreen("Slow link")
        Ingest(stalled = true).use { ingest ->
            val bitrates = CopyOnWriteArrayList<Int>()
            di.instance<BitrateChangedEventDelegate>().observable.subscribe { bitrates += it }
            val screen = fragments((host.activity as MainActivity).supportFragmentManager)
                .filterIsInstance<CaptureFragment>().single()
            val controller = di.instance<CaptureController>()
            controller.startStreaming(P720, event.copy(live = VmLive(link = ingest.url, key = "k"))).collect(starts)

            assertTrue(host.settleUntil(15_000) { screen.viewModel.slowConnectionEvent.value != null })
            // Down from 3000 kbps, not below the 1500 kbps minimum of P720.
            assertTrue(bitrates.isNotEmpty() && bitrates.last() in 1_500_000 until 3_000_000)
            controller.stopCapture(EventFinishedResult.STOPPED).collect(stops)
            host.settle(500)
        }
    }

    /** The SDK's public Opus encoder (no caller in the app), on the same native library: one JVM loads it once. */
    @Test
    fun opusEncoderGivesOneCompressedPacketPer20Ms() {
        val packets = ArrayList<Pair<ByteArray, Long>>()
        val observer = object : OpusEncoder.Observer {
            override fun onAudioFrameEncoded(data: ByteArray, size: Int, timestamp: Long) { packets += data.copyOf(size) to timestamp }
        }
        // One second of a 440 Hz tone, 48 kHz stereo 16-bit, handed on in pieces of 10 ms.
        val pcm = ByteBuffer.allocate(48_000 * 4).order(ByteOrder.LITTLE_ENDIAN)
        repeat(48_000) { val sample = (8000 * sin(2 * PI * 440 * it / 48_000)).toInt().toShort(); pcm.putShort(sample).putShort(sample) }
        val encoder = OpusEncoder(48_000, 2, 2, observer)
        for (piece in 0 until 100) encoder.encode(pcm.array().copyOfRange(piece * 1920, (piece + 1) * 1920), 1920, piece * 10L)
        encoder.release()

        assertEquals((0 until 50).map { it * 20L }, packets.map { it.second }) // a frame has the time of its first piece
        for ((packet, _) in packets) {
            assertTrue("${packet.size} bytes", packet.size < 3840 / 4)
            val toc = packet[0].toInt() and 0xff
            assertTrue("TOC $toc", toc shr 3 in setOf(1, 5, 9, 13, 15, 19, 23, 27, 31)) // a configuration of 20 ms frames
            assertEquals(0, toc and 3) // one frame in the packet
        }
        // Opus refuses 44.1 kHz: no encoder, and what is handed on is dropped.
        val refused = OpusEncoder(44_100, 2, 2, observer)
        assertFalse(refused.isInitialized)
        refused.encode(pcm.array(), 3840, 0)
        assertEquals(50, packets.size)
    }
}
