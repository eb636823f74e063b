package com.valrebex.live.publicapi

import app.live.recorder.CameraCapabilityChecker
import app.util.hmacHex
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceGlVersion
import com.valrebex.live.host.avcEncoderListed
import com.valrebex.live.host.uhdBackCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What a host app calls on the SDK: the capture capability check (the container's checker) and hmacHex. */
@RunWith(RobolectricTestRunner::class)
// The device's GPU: EGL (MediaHost's DeviceEgl) and the GL_VERSION that matches glEsVersion.
@Config(shadows = [DeviceEgl::class, DeviceGlVersion::class])
class PublicCallsTest {

    @Test
    fun captureIsSupportedAtSizesThatTheBackCameraAndAnH264EncoderOffer() {
        val host = AppHost().avcEncoderListed()
        val checker = (host.app as DIAware).di.direct.instance<CameraCapabilityChecker>()
        assertTrue(checker.isCaptureSupported(1920, 1080))
        // The camera streams landscape sizes only.
        assertFalse(checker.isCaptureSupported(1080, 1920))
    }

    @Test
    fun uhdCaptureAlsoNeedsOpenGlEs32() {
        val host = AppHost().avcEncoderListed().uhdBackCamera()
        val checker = (host.app as DIAware).di.direct.instance<CameraCapabilityChecker>()
        assertFalse(checker.isCaptureSupported(3840, 2160))
        host.glEsVersion(0x30002)
        assertTrue(checker.isCaptureSupported(3840, 2160))
    }

    @Test
    fun hmacHexGivesTheRfc4231Value() {
        // RFC 4231, test case 2 (HMAC-SHA256)
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            "what do ya want for nothing?".hmacHex("Jefe"))
    }
}
