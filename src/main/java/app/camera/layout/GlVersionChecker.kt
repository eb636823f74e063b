/*
 * Answers whether the device's OpenGL ES version reaches a given number by making a short-lived
 * EGL context, reading GL_VERSION, and releasing the context again.
 */
package app.camera.layout

import android.opengl.EGL14
import android.opengl.GLES10

/**
 * Obtains OpenGL version with minimum overhead to not mess with the actual things.
 */
object GlVersionChecker {
    private val VERSION_PREFIX = "OpenGL ES "

    fun isAtLeast(version: Double) : Boolean {
        var core: EglCore? = null
        return try {
            // Falls back to 1.0 when the version string cannot be read
            var glVersion = 1.0
            core = EglCore(null, 2)
            EGL14.eglMakeCurrent(core.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, core.eglContext)
            val glVersionString = GLES10.glGetString(GLES10.GL_VERSION)

            if (glVersionString != null && glVersionString.contains(VERSION_PREFIX)) {
                val cleanedString = glVersionString.substring(glVersionString.lastIndexOf(VERSION_PREFIX) + VERSION_PREFIX.length,
                    glVersionString.length)
                // Takes the text after the last prefix up to the next space, e.g. "OpenGL ES 3.2
                // build" gives 3.2; any parse failure lands in the catch blocks, which answer as
                // if the version were 1.0.
                glVersion = cleanedString.substring(0, cleanedString.indexOf(" ")).trim().toDouble()
            }

            glVersion >= version
        } catch (exception: Exception) {
            1.0 >= version
        } catch (throwable: Throwable) {
            1.0 >= version
        } finally {
            core?.release()
        }
    }
}
