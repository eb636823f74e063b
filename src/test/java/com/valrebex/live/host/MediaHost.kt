package com.valrebex.live.host

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.Surface
import android.view.TextureView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowEGL14
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowNativeSurface
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSurface
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.sin

/**
 * The device's media side for taking photos and recording videos: mounted shared storage with
 * [freeBytes] free, the MediaStore ([MediaStoreStandIn]), a messaging app that takes shared images
 * and videos ([SHARE_TARGET]), H.264 and AAC encoders (Robolectric's MediaCodec shadow; a codec
 * hands each input on as its output) and a microphone that hears a 440 Hz tone. Call it before
 * launch(). The GPU, the surfaces' buffer queues and the encoders' input surfaces are the shadows
 * below; with the preview's SurfaceView (CaptureHost.kt) they are registered as
 * `@Config(shadows = [DeviceSurfaceView::class, DeviceTextureView::class, DeviceEgl::class,
 * DeviceEncoder::class, DeviceNativeSurface::class])`.
 */
fun AppHost.mediaDevice(freeBytes: Long = 4L shl 30): MediaStoreStandIn {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    freeSpace(freeBytes)
    val passOn = ShadowMediaCodec.CodecConfig.Codec { input, output -> output.put(input) }
    ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, passOn))
    ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(16 * 1024, 16 * 1024, passOn))
    ShadowAudioRecord.setSource(Microphone())
    shadowOf(app.packageManager).apply {
        addActivityIfNotPresent(SHARE_TARGET)
        addIntentFilterForActivity(SHARE_TARGET, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
            addDataType("video/*")
        })
    }
    return Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create(MediaStore.AUTHORITY).get()
}

/** The share activity of a messaging app on the device. */
val SHARE_TARGET = ComponentName("org.example.messenger", "org.example.messenger.ShareActivity")

/** The free space of the shared storage (a 32 GB volume). */
fun freeSpace(bytes: Long) {
    val block = ShadowStatFs.BLOCK_SIZE.toLong()
    val free = (bytes / block).toInt()
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), ((32L shl 30) / block).toInt(), free, free)
}

/** The microphone: 16-bit stereo PCM of a 440 Hz tone at 48 kHz, which a blocking read waits for. */
private class Microphone : ShadowAudioRecord.AudioRecordSource {
    private var sample = 0L
    private var started = 0L

    override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
        if (started == 0L) started = System.nanoTime()
        val frames = sizeInBytes / 4
        val due = started + (sample + frames) * 1_000_000_000L / 48_000
        val wait = due - System.nanoTime()
        if (isBlocking && wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt() // a read is not interrupted: the caller sees the flag
            }
        }
        repeat(frames) {
            val value = (sin(2 * Math.PI * 440 * sample++ / 48_000) * 8_000).toInt()
            repeat(2) { buffer.put(value.toByte()).put((value shr 8).toByte()) }
        }
        return frames * 4
    }
}

/**
 * Stands for the device's MediaStore (content://media): an inserted row gets a file in the shared
 * storage (RELATIVE_PATH/DISPLAY_NAME), which openFile opens and delete removes. [rows] are the
 * entries, with their columns and file.
 */
class MediaStoreStandIn : ContentProvider() {
    class Row(val uri: Uri, val values: ContentValues, val file: File)

    private val ids = AtomicLong()
    val rows = ConcurrentHashMap<Uri, Row>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val dir = File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "")
        dir.mkdirs()
        val id = ids.incrementAndGet()
        val file = File(dir, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "media-$id")
        file.createNewFile()
        val item = ContentUris.withAppendedId(uri, id)
        rows[item] = Row(item, row, file)
        return item
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val row = rows[uri] ?: throw java.io.FileNotFoundException("no media $uri")
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val matching = rows.values.filter { it.uri == uri || it.uri.toString().startsWith("$uri/") }
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.SIZE)
        return MatrixCursor(columns).apply {
            matching.forEach { row ->
                addRow(columns.map { column ->
                    when (column) {
                        MediaStore.MediaColumns._ID -> ContentUris.parseId(row.uri)
                        MediaStore.MediaColumns.SIZE -> row.file.length()
                        else -> row.values.get(column)
                    }
                })
            }
        }
    }

    override fun getType(uri: Uri): String? = rows[uri]?.values?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val row = rows[uri] ?: return 0
        values?.let { row.values.putAll(it) }
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val row = rows.remove(uri) ?: return 0
        row.file.delete()
        return 1
    }
}

/** Robolectric's legacy Surface shadow, or with native graphics [DeviceNativeSurface]. */
class DeviceSurfacePicker : GraphicsShadowPicker<Any>(ShadowSurface::class.java, DeviceNativeSurface::class.java)

/**
 * Stands for the buffer queue of a Surface made over a SurfaceTexture with Robolectric's native
 * graphics, which gives such a Surface no native object (so it could be neither drawn into nor
 * checked): here it is valid until released, a locked canvas (software or hardware) draws into no
 * buffer, and each posted frame reaches the texture's frame listener. Other surfaces (windows) stay
 * Robolectric's. Register it with `@Config(shadows = [DeviceNativeSurface::class])`.
 */
@Suppress("ACCIDENTAL_OVERRIDE") // the static methods of ShadowNativeSurface that this shadow takes over
@Implements(value = Surface::class, shadowPicker = DeviceSurfacePicker::class)
class DeviceNativeSurface : ShadowNativeSurface() {
    @field:RealObject
    private lateinit var surface: Surface

    @Implementation
    protected fun lockHardwareCanvas(): Canvas =
        if (queues.containsKey(surface.nativeObject())) surface.lockCanvas(null)
        else reflector(SurfaceReflector::class.java, surface).lockHardwareCanvas()

    @ForType(Surface::class)
    interface SurfaceReflector {
        @Direct
        fun lockHardwareCanvas(): Canvas
    }

    companion object {
        private const val FIRST_QUEUE = 0x7e00_0000_0000_0000L
        private val handles = AtomicLong(FIRST_QUEUE)
        private val queues = ConcurrentHashMap<Long, WeakReference<SurfaceTexture>>()

        private fun Surface.nativeObject(): Long = ReflectionHelpers.getField(this, "mNativeObject")

        private fun <T> robolectric(name: String, vararg args: ClassParameter<*>): T =
            ReflectionHelpers.callStaticMethod(ShadowNativeSurface::class.java, name, *args)

        @JvmStatic
        @Implementation
        fun nativeCreateFromSurfaceTexture(texture: SurfaceTexture): Long =
            handles.incrementAndGet().also { queues[it] = WeakReference(texture) }

        @JvmStatic
        @Implementation
        fun nativeIsValid(handle: Long): Boolean =
            queues[handle]?.let { true } ?: robolectric("nativeIsValid", ClassParameter.from(Long::class.javaPrimitiveType, handle))

        @JvmStatic
        @Implementation
        fun nativeLockCanvas(handle: Long, canvas: Canvas, dirty: Rect?): Long =
            // the locked buffer is a reference of its own, which the Surface releases once posted
            queues[handle]?.let { queue -> handles.incrementAndGet().also { queues[it] = queue } }
                ?: robolectric("nativeLockCanvas", ClassParameter.from(Long::class.javaPrimitiveType, handle),
                ClassParameter.from(Canvas::class.java, canvas), ClassParameter.from(Rect::class.java, dirty))

        @JvmStatic
        @Implementation
        fun nativeUnlockCanvasAndPost(handle: Long, canvas: Canvas) {
            val queue = queues[handle]
            if (queue == null) {
                robolectric<Any?>("nativeUnlockCanvasAndPost", ClassParameter.from(Long::class.javaPrimitiveType, handle),
                    ClassParameter.from(Canvas::class.java, canvas))
                return
            }
            ReflectionHelpers.callStaticMethod<Any>(SurfaceTexture::class.java, "postEventFromNative",
                ClassParameter.from(WeakReference::class.java, queue))
        }

        @JvmStatic
        @Implementation
        fun nativeRelease(handle: Long) {
            if (queues.remove(handle) == null) robolectric<Any?>("nativeRelease", ClassParameter.from(Long::class.javaPrimitiveType, handle))
        }
    }
}

/**
 * Stands for a TextureView's hardware layer: on a device the view gets its SurfaceTexture (the
 * consumer of the frames drawn into it) when the GPU first draws it; here once it is attached.
 */
@Implements(TextureView::class)
class DeviceTextureView : ShadowTextureView() {

    @Implementation
    protected fun onAttachedToWindow() {
        val view = realView as TextureView
        reflector(TextureViewReflector::class.java, view).onAttachedToWindow()
        if (view.surfaceTexture == null) {
            val texture = SurfaceTexture(false)
            view.setSurfaceTexture(texture)
            view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
        }
    }

    @ForType(TextureView::class)
    interface TextureViewReflector {
        @Direct
        fun onAttachedToWindow()
    }
}

/**
 * Stands for the GPU's EGL (over Robolectric's ShadowEGL14): the EGL_NO_* handles exist, as the
 * native class init makes them on a device, and a window surface made over an Android Surface
 * posts each swapped frame into that Surface, whose consumer (a TextureView's layer, an encoder's
 * input) gets it (Robolectric's legacy Surface shadow hands it on; with native graphics
 * [DeviceNativeSurface] does). What the frame shows is not drawn: Robolectric's GLES draws nothing.
 */
@Suppress("ACCIDENTAL_OVERRIDE") // the static methods of ShadowEGL14 that this shadow takes over
@Implements(EGL14::class)
class DeviceEgl : ShadowEGL14() {
    companion object {
        private val handles = AtomicLong(1000)
        private val windows = ConcurrentHashMap<Long, Surface>()

        @JvmStatic
        @Implementation
        fun _nativeClassInit() {
            ReflectionHelpers.setStaticField(EGL14::class.java, "EGL_NO_CONTEXT", handle(EGLContext::class.java, 0))
            ReflectionHelpers.setStaticField(EGL14::class.java, "EGL_NO_DISPLAY", handle(EGLDisplay::class.java, 0))
            ReflectionHelpers.setStaticField(EGL14::class.java, "EGL_NO_SURFACE", handle(EGLSurface::class.java, 0))
        }

        private fun <T> handle(type: Class<T>, value: Long): T =
            ReflectionHelpers.callConstructor(type, ClassParameter.from(Long::class.javaPrimitiveType, value))

        @JvmStatic
        @Implementation
        fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, win: Any?, attribs: IntArray?, offset: Int): EGLSurface {
            val handle = handles.incrementAndGet()
            (win as? Surface)?.let { windows[handle] = it }
            return handle(EGLSurface::class.java, handle)
        }

        @JvmStatic
        @Implementation
        fun eglDestroySurface(display: EGLDisplay?, surface: EGLSurface): Boolean {
            windows.remove(surface.nativeHandle)
            return true
        }

        @JvmStatic
        @Implementation
        fun eglSwapBuffers(display: EGLDisplay?, surface: EGLSurface): Boolean {
            val window = windows[surface.nativeHandle] ?: return true
            if (!window.isValid) return false
            window.unlockCanvasAndPost(window.lockCanvas(null))
            return true
        }
    }
}

/**
 * Stands for the device's encoders, over Robolectric's ShadowMediaCodec: an encoder reports its
 * output format with its first output, so only once it has had input, and its input surface
 * (createInputSurface) turns each frame that reaches it into one input buffer, stamped with the
 * time it arrived.
 */
@Implements(MediaCodec::class)
class DeviceEncoder : ShadowMediaCodec() {
    @field:RealObject
    private lateinit var codec: MediaCodec

    @Volatile
    private var fed = false

    @Implementation
    protected fun createInputSurface(): Surface {
        val texture = SurfaceTexture(false)
        texture.setOnFrameAvailableListener({ frame() }, Handler(Looper.getMainLooper()))
        return Surface(texture)
    }

    @Implementation
    override fun native_queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        super.native_queueInputBuffer(index, offset, size, presentationTimeUs, flags)
        fed = true
    }

    @Implementation
    override fun native_dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeoutUs: Long): Int {
        var waited = 0L
        while (!fed) {
            if (timeoutUs in 0..waited) return MediaCodec.INFO_TRY_AGAIN_LATER
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return MediaCodec.INFO_TRY_AGAIN_LATER
            }
            waited += 1000
        }
        return super.native_dequeueOutputBuffer(info, timeoutUs)
    }

    private fun frame() {
        try {
            val index = codec.dequeueInputBuffer(0)
            if (index < 0) return
            val buffer = codec.getInputBuffer(index)!!
            buffer.clear()
            buffer.put(FRAME)
            codec.queueInputBuffer(index, 0, FRAME.size, System.nanoTime() / 1000, 0)
        } catch (e: IllegalStateException) {
            // the codec has stopped: the frame is dropped, as a released encoder surface drops it
        }
    }

    private companion object {
        val FRAME = ByteArray(1024) { it.toByte() }
    }
}

/** The encoders' first name (BackTest.kt uses it). */
typealias DeviceEncoderSurface = DeviceEncoder
