/*
 * Forwards renderer calls as Command messages onto a subject that a RenderThread consumes, while
 * Status values reach subscribers through the emitter passed to that thread. The subject exists
 * only after the Observable from prepareSurfaces is subscribed. Until then, and after
 * cancellation, every command method is a no-op through the safe call. Disposing the subscription
 * sends StopPhoto, waits up to JOIN_TIMEOUT_MS for the thread, then completes and clears the
 * subject.
 */
package app.camera.render

import android.content.Context
import android.util.Size
import android.view.Surface
import app.camera.render.VideoRenderer.Command
import app.camera.render.VideoRenderer.Status
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Cancellable
import io.reactivex.subjects.Subject

class CameraRenderer(private val context: Context) : VideoRenderer {

    private var commandSubject: Subject<Command>? = null

    override fun prepareSurfaces(videoRendererConfig: VideoRendererConfig,
                                 cameraConfig: CameraConfig): Observable<Status> {

        // Each subscription creates a fresh subject and thread, replacing commandSubject from any
        // earlier subscription.
        return Observable.create { emitter ->
            commandSubject = PublishSubject.create<Command>().toSerialized()
            // The thread and this class share the same serialized subject.
            val thread = RenderThread(context, commandSubject!!.toSerialized(), emitter)
            thread.startRendering(videoRendererConfig, cameraConfig)
            emitter.setCancellable(
                object : Cancellable {
                    override fun cancel() {
                        commandSubject?.onNext(Command.StopPhoto)
                        try {
                            // Waits at most 500 ms. If the thread is still alive after that,
                            // cancellation carries on without it.
                            thread.join(JOIN_TIMEOUT_MS)
                        } catch (e: InterruptedException) {
                            commandSubject?.let {
                                it.onComplete()
                                commandSubject = null
                            } ?: run {
                                commandSubject = null
                            }
                            // The return still runs the finally block, where completing the
                            // already-cleared subject does nothing.
                            return
                        } finally {
                            commandSubject?.onComplete()
                            commandSubject = null
                        }
                    }
                }
            )
        }
    }

    /**
     * Commands sent while no subscription is active are silently dropped.
     */
    override fun updateCameraConfig(cameraConfig: CameraConfig) {
        commandSubject?.onNext(Command.UpdateCameraConfig(cameraConfig))
    }

    override fun startRecording(encoderSurface: Surface, size: Size) {
        commandSubject?.onNext(Command.StartRecording(encoderSurface, size))
    }

    override fun startPhoto(encoderSurface: Surface, size: Size) {
        commandSubject?.onNext(Command.StartPhoto(encoderSurface, size))
    }

    override fun setRotation(angle: Int) {
        commandSubject?.onNext(Command.Rotate(angle))
    }

    override fun setCameraFilter(cameraFilter: CameraFilter2) {
        commandSubject?.onNext(Command.Filter(cameraFilter))
    }

    override fun stop() {
        commandSubject?.onNext(Command.Stop)
    }

    override fun release() {
        commandSubject?.onNext(Command.Release)
    }

    override fun start() {
        commandSubject?.onNext(Command.StopRecording)
    }

    companion object {
        private const val JOIN_TIMEOUT_MS = 500L
    }
}
