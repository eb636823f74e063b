/*
 * Runs a dedicated Looper thread that takes camera frames from a SurfaceTexture and draws each one
 * to a preview surface and, optionally, to an encoder surface. startRendering stores the configs,
 * starts the thread and blocks until run() has subscribed to commands and attached the preview.
 * Attaching the preview creates the shared CameraTexture and publishes its input Surface through
 * SurfacesReady. On every frame the preview (FillScaling) is drawn first, then the FitScaling
 * renderer if streaming, or a single frame if recording. When the looper quits, the command
 * subscription is disposed and all GL objects are released.
 */
package app.camera.render

import android.content.Context
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.Size
import android.view.Surface
import app.camera.layout.CameraTexture
import app.camera.layout.EglCore
import app.camera.layout.GlRenderer
import app.camera.layout.RectMapper
import app.camera.layout.Scaling
import app.camera.layout.WindowSurface
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RenderThread(
    private val context: Context,
    private val commandObservable: Observable<VideoRenderer.Command>,
    private val messageObserver: ObservableEmitter<in VideoRenderer.Status>
) :
    Thread() {
    /**
     * Streaming and recording share the FitScaling slot in encoders, and each start method stops
     * the other mode first, so at most one of these flags is true.
     */
    private var streamingActive: Boolean = false
    private var recordingActive: Boolean = false
    /**
     * Assigned in startRendering before start(), so run() and updateTransform can read it without
     * a null check.
     */
    private lateinit var cameraConfig: CameraConfig
    private var rotationAngle: Int = 0
    private var commandSubscription: Disposable? = null
    private lateinit var videoRendererConfig: VideoRendererConfig

    private var textureHolder: CameraTexture? = null
    private var inputSurface: Surface? = null
    /**
     * Guarded by readyLock: set true once run() has subscribed and added the preview, and set
     * false after the looper has ended and resources are released.
     */
    private var ready: Boolean = false
    private val readyLock = Object()

    /**
     * FillScaling holds the preview renderer and FitScaling holds the encoder renderer while
     * streaming or recording.
     */
    private val encoders = mutableMapOf<Scaling, GlRenderer>()
    private var renderCore = EglCore()
    /**
     * Remembered so that renderers built later by startRecording and startStreaming get the
     * current filter.
     */
    private var filter = CameraFilter2.NONE
    private val frameTimer = FpsCounter()

    /**
     * Returns only after SurfacesReady has been emitted for the preview. A second call fails
     * because a Thread can be started only once.
     */
    fun startRendering(
        videoRendererConfig: VideoRendererConfig,
        cameraConfig: CameraConfig
    ) {
        this.cameraConfig = cameraConfig
        this.videoRendererConfig = videoRendererConfig
        rotationAngle = videoRendererConfig.orientation
        start()

        awaitReady()
    }

    private fun setFilter(filter: CameraFilter2) {
        this.filter = filter

        encoders.forEach { opengl ->
            opengl.value.setFilter(filter)
        }
    }

    private fun setCameraConfig(cameraConfig: CameraConfig) {
        this.cameraConfig = cameraConfig
        updateTextureSize()
        updateTransform()
    }

    private fun addEncoder(surface: Surface, type: Scaling, size:Size) {
        val windowSurface = WindowSurface(renderCore, surface, false)
        windowSurface.create()
        // Only the first call creates the texture and input surface; every later renderer draws
        // from the same texture.
        if (textureHolder == null) {
            textureHolder = CameraTexture(SurfaceTexture.OnFrameAvailableListener { onFrame() })
            val surfaceTexture = textureHolder!!.surfaceTexture
            inputSurface = Surface(surfaceTexture)
            // The texture takes the camera's input size before its surface is handed out.
            updateTextureSize()

            messageObserver.onNext(
                VideoRenderer.Status.SurfacesReady(listOf(inputSurface!!))
            )
        }
        encoders[type] = GlRenderer(
            context,
            windowSurface,
            textureHolder!!,
            size
        )
        // Recomputed because the texture size used in updateTransform comes from the FillScaling
        // renderer's surface.
        updateTransform()
    }

    private fun renderFrame(sendMessage: Boolean) {
        val t1 = System.currentTimeMillis()

        // Only the encoder slot is drawn here; without it only the frame timer is updated.
        val opengl = encoders[Scaling.FitScaling]

        opengl?.let { renderer ->
            renderer.makeCurrent()
            if (sendMessage) {
                messageObserver.onNext(
                    VideoRenderer.Status.Pending
                )
            }

            val t2 = System.currentTimeMillis()
            // A RuntimeException drops this frame: no presentation time, no swap and no frame
            // count.
            try {
                renderer.draw()
            } catch (e: RuntimeException) {
                return
            }
            val t3 = System.currentTimeMillis()

            // Encoder frames carry the camera texture's timestamp rather than the wall clock.
            renderer.setPresentationTime(textureHolder!!.timestamp)
            renderer.swapBuffers()
        }

        frameTimer.onFrame(System.nanoTime())
    }

    private fun finishPreview(){
        val opengl = encoders[Scaling.FillScaling]

        opengl?.let { renderer ->
            renderer.makeCurrent()
            renderer.draw()

            renderer.swapBuffers()
        }
    }

    private fun onFrame() {
        textureHolder?.let { holder ->
            holder.updateTexImage()
            val t1 = System.currentTimeMillis()
            finishPreview()
            val t2 = System.currentTimeMillis()

            if (streamingActive) {
                renderFrame(true)
            } else if (recordingActive) {
                renderFrame(false)
                stopRecording()
            }
        }
    }

    private fun handleCommand(command: VideoRenderer.Command) {
        val msg = "Command: $command"

        // StartPhoto drives the recording path, StartRecording the streaming path, and StopPhoto
        // and Release end the thread.
        when (command) {
            is VideoRenderer.Command.Rotate -> {
                setRotation(command.angle)
            }
            is VideoRenderer.Command.UpdateCameraConfig -> {
                setCameraConfig(command.cameraConfig)
            }
            is VideoRenderer.Command.StartPhoto -> {
                startRecording(command.encoderSurface, command.size)
            }
            is VideoRenderer.Command.StartRecording -> {
                startStreaming(command.encoderSurface, command.size)
            }
            is VideoRenderer.Command.Filter -> {
                setFilter(command.cameraFilter)
            }
            is VideoRenderer.Command.StopPhoto -> {
                quitLooper()
            }
            is VideoRenderer.Command.Stop -> {
                stopStreaming()
            }
            is VideoRenderer.Command.StopRecording -> {
                stopRecording()
            }
            is VideoRenderer.Command.Release -> {
                quitLooper()
            }
        }
    }

    private fun subscribeToCommands() {
        // Commands are posted to this thread's looper, so they run only once Looper.loop starts,
        // which is after the preview below has been added. An error in the stream quits the looper
        // and ends run().
        commandSubscription = this.commandObservable
            .observeOn(AndroidSchedulers.from(Looper.myLooper()))
            .subscribe({ this.handleCommand(it) }, { quitLooper() })

        val surface = videoRendererConfig.previewSurface
        // Adding the preview here creates the texture and emits SurfacesReady before ready is set.
        addEncoder(surface, Scaling.FillScaling, videoRendererConfig.previewSize)
    }

    private fun setRotation(angle: Int) {
        rotationAngle = angle

        updateTransform()
    }

    private fun releaseResources() {
        // Input surface and texture go first, then the renderers, and the EGL core last because
        // every window surface was created on it.
        inputSurface?.let {
            it.release()
        }
        inputSurface = null

        textureHolder?.let {
            it.release()
        }
        textureHolder = null
        encoders.forEach {
            it.value.destroy()
        }
        encoders.clear()
        renderCore.release()
    }

    private fun quitLooper() {
        // Quitting this thread's looper makes Looper.loop in run() return, and pending messages
        // are dropped.
        val lp = Looper.myLooper()
        if (lp != null)
            lp.quit()
    }

    private fun startRecording(encoderSurface: Surface, size: Size) {
        // Repeated starts are ignored. textureHolder is non-null because commands run only after
        // the preview was added.
        if (recordingActive) return
        stopStreaming()
        val windowSurface = WindowSurface(renderCore, encoderSurface, true)

        val gr = GlRenderer(context, windowSurface, textureHolder!!, size)

        gr.setFilter(filter)
        // The slot is free here because stopStreaming has already destroyed any streaming
        // renderer.
        encoders[Scaling.FitScaling] = gr
        updateTransform()

        recordingActive = true

    }

    private fun startStreaming(encoderSurface: Surface, size: Size) {
        if (streamingActive) return
        stopRecording()

        val windowSurface = WindowSurface(renderCore, encoderSurface, true)
        val gr = GlRenderer(context, windowSurface, textureHolder!!, size)

        gr.setFilter(filter)
        encoders[Scaling.FitScaling] = gr
        updateTransform()

        streamingActive = true
    }

    private fun stopRecording() {
        val fr = frameTimer.fps
        // A no-op when not recording; otherwise the encoder renderer is destroyed and its slot
        // emptied.
        if (!recordingActive) return
        recordingActive = false
        val opengl = encoders[Scaling.FitScaling]

        opengl?.let { renderer ->
            renderer.destroy()
        }
        encoders.remove(Scaling.FitScaling)

    }

    private fun stopStreaming() {
        val fr = frameTimer.fps
        if (!streamingActive) return
        streamingActive = false
        val opengl = encoders[Scaling.FitScaling]

        opengl?.let { renderer ->
            renderer.destroy()
        }
        encoders.remove(Scaling.FitScaling)

    }

    private fun updateTransform() {
        val orientation = this.cameraConfig.sensorOrientation
        // 0 for rotations of 0 or 180 and 1 for 90 or 270; for example 270 / 90 = 3 and 3 % 2 = 1.
        val deviceOrientation = (rotationAngle / 90) % 2

        // Stays 0x0 if there is no preview; for rotation 0 a 1080x1920 preview surface gives
        // 1920x1080.
        var textureSize = Size(0, 0)
        encoders[Scaling.FillScaling]?.let {
            textureSize = if (deviceOrientation != 0) {
                it.surfaceSize
            } else {
                Size(it.surfaceSize.height, it.surfaceSize.width)
            }
        }

        textureHolder?.let { th ->
            val m = (180 + orientation + rotationAngle) % 360

            val facing = this.cameraConfig.cameraFacing
            // Only a facing value of 1 takes the isFront branches.
            val isFront = facing == 1

            // The front camera is never mirrored; for any other facing exactly one axis flips, X
            // when deviceOrientation is 1 and Y when it is 0.
            val mirrorFlipX = if (isFront) false else deviceOrientation != 0
            val mirrorFlipY = !isFront && deviceOrientation == 0

            val fullRect = FULL_RECT

            val section =
                RectMapper.scaleCropToTexture(fullRect, textureSize, th.size)
            encoders[Scaling.FillScaling]?.let {
                it.setTransform(section, m, mirrorFlipX, mirrorFlipY)
            }

            // The encoder crops from a rotated full rect, and its Y flip follows the same rule as
            // mirrorFlipX.
            val fullRotatedRect =
                RectMapper.rotateRect(fullRect, isFront, deviceOrientation != 0)
            val section2 =
                RectMapper.scaleCropToTexture(fullRotatedRect, textureSize, th.size)
            encoders[Scaling.FitScaling]?.let {
                it.setTransform(section2, m, mirrorFlipX, if (isFront) false else (deviceOrientation != 0))
            }
        }
    }

    private fun updateTextureSize() {
        val msg = "Update texture size: $cameraConfig"
        // Does nothing before the texture exists; addEncoder calls this again once it is created.
        textureHolder?.let { th ->
            th.size = cameraConfig.inputHighResVideoSize
        }
    }

    private fun awaitReady() {
        synchronized(readyLock) {
            // The loop re-checks ready after each wakeup, and an interrupt is swallowed so the
            // caller keeps waiting.
            while (!ready) {
                try {
                    readyLock.wait()
                } catch (ie: InterruptedException) { /* not expected */
                }
            }
        }
    }

    override fun run() {
        Looper.prepare()
        subscribeToCommands()
        synchronized(readyLock) { // Notify waiting main thread that Looper is ready
            ready = true
            readyLock.notify()
        }

        Looper.loop()

        // Disposed before release so that no command can touch GL objects that are being freed.
        commandSubscription?.dispose()

        releaseResources()

        synchronized(readyLock) { // Change state
            ready = false
        }
    }

    companion object {
        private val DEBUG = false

        /**
         * Normalized full-texture rect from 0 to 1, used as the source for both crops.
         */
        private val FULL_RECT = RectF(
            0f,
            0f,
            1f,
            1f
        )
    }
}
