/*
 * Creates an external OES texture with a SurfaceTexture on top of it, so camera frames can be
 * sampled in GL. The texture is made during construction, which needs a GL context current on the
 * calling thread. Callers latch each new frame with updateTexImage, read its time through
 * timestamp, and call release when done, after which timestamp reads 0.
 */
package app.camera.layout

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.util.Size

/**
 * Texture holding the camera view.
 */
@SuppressLint("Recycle")
class CameraTexture(onFrameAvailableListener: SurfaceTexture.OnFrameAvailableListener, handler: Handler? = null) {
    /**
     * Assigning size also sets the SurfaceTexture's default buffer size, but only while the
     * surface texture has not been released.
     */
    var size = Size(0, 0)
        set(value) {
            field = value
            surfaceTexture?.setDefaultBufferSize(value.width, size.height)
        }
    var textureId = createTexture()
        private set
    /**
     * Initialized after textureId, so the GL texture exists before the SurfaceTexture wraps it;
     * the listener is told when each new frame arrives.
     */
    var surfaceTexture: SurfaceTexture? = SurfaceTexture(textureId).also {
        it.setOnFrameAvailableListener(onFrameAvailableListener, handler)
    }
        private set

    val timestamp: Long
        get() = surfaceTexture?.timestamp ?: 0

    private fun createTexture(): Int {
        val texture = IntArray(1)
        GLES20.glGenTextures(1, texture, 0)
        GlUtil.checkGlError("glGenTextures")

        val texId = texture[0]
        GLES20.glBindTexture(EXTERNAL_TEXTURE_TARGET, texId)
        GlUtil.checkGlError("glBindTexture $texId")

        GLES20.glTexParameteri(EXTERNAL_TEXTURE_TARGET, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(EXTERNAL_TEXTURE_TARGET, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(EXTERNAL_TEXTURE_TARGET, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(EXTERNAL_TEXTURE_TARGET, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GlUtil.checkGlError("glTexParameter")

        return texId
    }

    fun release() {
        surfaceTexture?.release()
        surfaceTexture = null
        textureId = -1
    }

    fun updateTexImage() {
        surfaceTexture?.updateTexImage()
    }

    companion object {
        /**
         * Camera SurfaceTextures must be bound to this external target, not GL_TEXTURE_2D.
         */
        const val EXTERNAL_TEXTURE_TARGET = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    }
}
