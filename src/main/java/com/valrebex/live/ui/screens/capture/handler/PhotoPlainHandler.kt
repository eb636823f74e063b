/*
 * Takes one still photo from a TextureView preview. prepareAndStart emits PHOTO_START with a
 * Surface over the view's texture and then waits for a frame. The first frame starts a background
 * HandlerThread. On that thread the view's bitmap is cropped to the Quality, watermarked when
 * there is no subscription, saved through MediaSink and reported as PHOTO_STOP with the saved Uri.
 * innerStop reports PHOTO_STOP with outputUri, which is null until a save has run.
 */
package com.valrebex.live.ui.screens.capture.handler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.TextureView
import app.live.core.R
import app.live.billing.BillingState
import app.live.recorder.LiveRecorder
import app.media.save.MediaSink
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.RecordingState
import io.reactivex.Emitter
import io.reactivex.ObservableEmitter

class PhotoPlainHandler(
    val context: Context,
    val quality: Quality,
    mediaEngine: LiveRecorder,
    private val photoTextureView: TextureView? = null,
    private val mediaWrapper: MediaSink,
    private val purchaseRepository: BillingState
) : CaptureHandler(mediaEngine) {
    private var handlerThread: HandlerThread? = null
    /**
     * Read once at construction; the constructor throws if photoTextureView is null.
     */
    private var surfaceTexture: SurfaceTexture? = photoTextureView!!.surfaceTexture
    var handler: Handler? = null
    private var outputUri: Uri? = null

    /**
     * Keeps either the bottom quality.height rows or the left quality.width columns, depending on
     * isMoreBoundaryRatio. For a 1080x1920 bitmap and a Quality 1080 high, delta is 840 and rows
     * 840 to 1919 remain. A bitmap already smaller than the Quality is kept whole.
     */
    private fun cropBitmap(originalBitmap: Bitmap, quality: Quality): Bitmap {
        val finalImage =
            if (isMoreBoundaryRatio()) {
                val delta =
                    if (originalBitmap.height - quality.height < 0) 0 else originalBitmap.height - quality.height
                Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    delta,
                    originalBitmap.width,
                    originalBitmap.height - delta
                )
            } else {
                val unnecessaryWidth =
                    if (originalBitmap.width - quality.width < 0) 0 else originalBitmap.width - quality.width
                Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    0,
                    originalBitmap.width - unnecessaryWidth,
                    originalBitmap.height
                )
            }
        return finalImage
    }

    override fun innerStop(emitter: ObservableEmitter<CaptureStopResult>) {
        emitter.onNext(RecordingStopResult(RecordingState.PHOTO_STOP, outputUri))
    }

    override fun prepareAndStart(quality: Quality, emitter: Emitter<CaptureStartResult>) {
        val photoSurface = createPreviewSurface()
        emitter.onNext(RecordingStartResult(RecordingState.PHOTO_START, null, photoSurface))
        surfaceTexture?.setOnFrameAvailableListener {
            // Only the frame that starts the handler thread is captured
            if (startHandlerThread()) {
                // Removing the listener keeps later frames out of this block; startHandlerThread
                // also rejects them while the thread is alive.
                surfaceTexture?.setOnFrameAvailableListener(null)
                handler?.post {
                    val bitmap = photoTextureView!!.bitmap!!
                    val data = mediaWrapper.createPhotoData()
                    outputUri = data.resolveUri()
                    val preparedBm =
                        cropBitmap(
                            bitmap,
                            quality
                        )

                    // The watermark is drawn into preparedBm in place, so this must run before
                    // save.
                    if (!purchaseRepository.isSubscribed()) {
                        drawWatermark(preparedBm)
                    }

                    mediaWrapper.save(preparedBm, data)
                    val recordingResult =
                        RecordingStartResult(RecordingState.PHOTO_STOP, outputUri, photoSurface)
                    // This second emission comes from the handler thread, not from the thread that
                    // subscribed.
                    emitter.onNext(recordingResult)
                    handlerThread?.quitSafely()
                }
            }
        }
    }

    private fun createPreviewSurface(): Surface {
        return Surface(photoTextureView!!.surfaceTexture)
    }

    private fun drawWatermark(preparedBm: Bitmap) {
        val canvas = Canvas(preparedBm)
        val originWatermark = BitmapFactory.decodeResource(context.resources, R.drawable.watermark)
        val finalWaterMark = scaleWatermark(originWatermark, preparedBm)
        canvas.drawBitmap(
            finalWaterMark,
            computeWatermarkX(preparedBm, finalWaterMark),
            computeWatermarkY(preparedBm, finalWaterMark),
            null
        )
    }

    /**
     * Scales the watermark to a quarter of the photo's width and keeps its own aspect ratio. For a
     * 1080-wide photo and a 400x100 watermark, the ratio is 4, the width 270 and the height 67.5,
     * which is truncated to 67.
     */
    private fun scaleWatermark(waterMark: Bitmap, originalBitmap: Bitmap): Bitmap {
        val waterMarkRatio = 1.0 * waterMark.width / waterMark.height
        val needWaterMarkWidth =
            (1.0 * originalBitmap.width / WATERMARK_SCALE)
        val needWaterMarkHeight =
            1.0 * needWaterMarkWidth / waterMarkRatio
        return Bitmap.createScaledBitmap(
            waterMark,
            needWaterMarkWidth.toInt(),
            needWaterMarkHeight.toInt(),
            true
        )
    }

    /**
     * Puts the watermark's right edge one horizontal margin in from the photo's right edge. The
     * result is a Float because the margin divisors are Floats.
     */
    private fun computeWatermarkX(preparedBm: Bitmap, preparedWatermark: Bitmap) =
        (preparedBm.width - preparedWatermark.width - getHorizontalMargin(preparedBm))

    /**
     * Puts the watermark's bottom edge one vertical margin above the photo's bottom edge; a photo
     * 1080 high gives a 21.6-pixel margin.
     */
    private fun computeWatermarkY(preparedBm: Bitmap, preparedWatermark: Bitmap) =
        (preparedBm.height - preparedWatermark.height - getVerticalMargin(preparedBm))

    private fun getVerticalMargin(preparedBm: Bitmap) =
        (preparedBm.height / VERTICAL_MARGIN_DIVISOR)

    /**
     * Divides the photo height by HORIZONTAL_MARGIN_DIVISOR, so a photo 1080 high gets a
     * 10.8-pixel horizontal margin.
     */
    private fun getHorizontalMargin(preparedBm: Bitmap) =
        (preparedBm.height / HORIZONTAL_MARGIN_DIVISOR)

    private fun startHandlerThread(): Boolean {
        // While the thread is alive, every frame after the first returns false and is ignored.
        if (handlerThread?.isAlive == true) return false
        // handler is assigned before true is returned, so the post in the frame listener always
        // targets this new thread's Looper.
        handlerThread = HandlerThread("HandlerThread").also {
            it.start()
            handler = Handler(it.looper)
        }
        return true
    }

    companion object {
        const val WATERMARK_SCALE = 4
        const val HORIZONTAL_MARGIN_DIVISOR = 100.0f
        const val VERTICAL_MARGIN_DIVISOR = 50.0f
    }
}
