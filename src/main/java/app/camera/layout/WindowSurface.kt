package app.camera.layout

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.Surface

/**
 * EGL window surface over an Android Surface (a preview view's surface or an encoder's input
 * surface), drawn with the context of [eglCore].
 *
 * @param releaseSurface whether release() also releases the Android Surface
 */
class WindowSurface(
    private val eglCore: EglCore,
    private var surface: Surface?,
    private val releaseSurface: Boolean
) {
    private var eglSurface: EGLSurface = eglCore.createWindowSurface(surface!!)

    /**
     * Makes the new surface current, so that the GL objects created next (camera texture, shader
     * programs) belong to the core's context.
     */
    fun create() {
        makeCurrent()
    }

    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    /**
     * Shows what was drawn into this surface; for an encoder surface this sends the frame to the
     * encoder.
     */
    fun swapBuffers(): Boolean = eglCore.swapBuffers(eglSurface)

    fun setPresentationTime(nsecs: Long) {
        eglCore.setPresentationTime(eglSurface, nsecs)
    }

    fun release() {
        eglCore.releaseSurface(eglSurface)
        eglSurface = EGL14.EGL_NO_SURFACE
        if (releaseSurface) {
            surface?.release()
        }
        surface = null
    }
}
