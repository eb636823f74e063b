package com.valrebex.live.media

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceEncoder
import com.valrebex.live.host.DeviceNativeSurface
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.DeviceTextureView
import com.valrebex.live.host.MediaStoreStandIn
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.mediaDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The photo button on the PHOTO tab: the frame that the renderer draws into the photo view is saved
 * as a JPEG through the MediaStore and offered to share; unsubscribed users' photos carry the
 * watermark in the lower right corner. (Robolectric's GL draws nothing: the frame itself is empty.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceSurfaceView::class, DeviceTextureView::class, DeviceEgl::class, DeviceEncoder::class, DeviceNativeSurface::class])
class PhotoTest {

    @Test
    fun photoIsSavedWithTheWatermarkAndShared() {
        val threads = photoThreads()
        val (host, store) = takePhoto(AppHost())
        // the thread that read the frame has ended
        assertEquals(threads, photoThreads())

        val photo = store.rows.values.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Uri.parse(photo.uri.toString().substringBeforeLast('/')))
        assertEquals("image/jpeg", photo.values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val chooser = host.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        assertEquals(photo.uri, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        val jpeg = decode(host, photo.uri)
        // The photo view (320x414 here) is cropped to 9:16.
        assertEquals(414, jpeg.height)
        assertEquals(414 * 9 / 16, jpeg.width)
        assertTrue("watermark ${Integer.toHexString(watermarkPixel(jpeg))}", Color.red(watermarkPixel(jpeg)) > 64)
        assertEquals(Color.BLACK, jpeg.getPixel(jpeg.width / 2, jpeg.height / 2))
    }

    @Test
    fun subscribersPhotoHasNoWatermark() {
        val (host, store) = takePhoto(AppHost().apply { billing.own("com.atelind.premium.month.20201229") })

        val jpeg = decode(host, store.rows.values.single().uri)
        assertEquals(Color.BLACK, watermarkPixel(jpeg))
    }

    private fun takePhoto(host: AppHost): Pair<AppHost, MediaStoreStandIn> {
        val store = host.mediaDevice()
        host.allowCapture().launch()
        if (runCatching { host.find("exit").isShown }.getOrDefault(false)) host.act("tap:exit")
        host.waitFor("buttonTakePhoto").act("tap:buttonTakePhoto")
        host.settle(1500)
        return host to store
    }

    /** The live threads that photos read their frame on. */
    private fun photoThreads() = Thread.getAllStackTraces().keys.count { it.name == "HandlerThread" }

    private fun decode(host: AppHost, uri: Uri): Bitmap =
        host.app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

    /** The middle of where the watermark goes: a quarter of the width, 4:1, above the margins. */
    private fun watermarkPixel(photo: Bitmap): Int {
        val width = photo.width / 4
        return photo.getPixel(photo.width - photo.height / 100 - width / 2, photo.height - photo.height / 50 - width / 8)
    }
}
