/*
 * Draws the camera texture into a window surface through an ImageRenderer. Callers make the
 * surface current, optionally set a filter or transform, call draw, then swapBuffers to show the
 * frame. destroy releases the window surface and the renderer's programs but leaves the texture
 * alone.
 */
package app.camera.layout

import android.content.Context
import android.graphics.RectF
import android.opengl.GLES20
import android.util.Size
import app.camera.render.CameraFilter2

/**
 * Holds state associated with our GL environment hierarchy.
 */
class GlRenderer(
    context: Context,
    private val windowSurface: WindowSurface,
    private val texture: CameraTexture,
    surfaceSize: Size,
    private val sprite: ImageRenderer = ImageRenderer(context)
) {
    var surfaceSize = surfaceSize

    fun setFilter(cameraFilter: CameraFilter2) {
        sprite.filter = cameraFilter
    }

    /**
     * The viewport is set from surfaceSize on every draw, so a new surfaceSize takes effect on the
     * next frame.
     */
    fun draw() {
        GLES20.glViewport(0, 0, surfaceSize.width, surfaceSize.height)
        sprite.draw(texture)
    }

    fun swapBuffers() {
        windowSurface.swapBuffers()
    }

    fun destroy() {
        windowSurface.release()
        sprite.releasePrograms()
    }

    fun setPresentationTime(value: Long) {
        windowSurface.setPresentationTime(value)
    }

    fun makeCurrent() {
        windowSurface.makeCurrent()
    }

    fun setTransform(
        cropRegion: RectF,
        rotation: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean,
    ) {
        sprite.cropRegion = cropRegion
        sprite.rotation = rotation
        sprite.flipHorizontal = flipHorizontal
        sprite.flipVertical = flipVertical
    }
}
