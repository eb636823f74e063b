/*
 * Wraps one compiled GL program that draws a textured quad. use makes it current, setVertexBuffer
 * and setTexCoordBuffer attach arrays of two floats per vertex, bindTexture puts the external
 * texture on unit 0, and draw renders four strip vertices and then resets the bound state. Because
 * draw undoes those bindings, callers repeat the whole sequence for every frame.
 */
package app.camera.layout

import android.opengl.GLES20
import android.util.Size
import java.nio.Buffer
import java.nio.FloatBuffer

/**
 * Shader program wrapper that provides convenience methods.
 */
class ShaderProgram(vertexShader: String, fragmentShader: String) {
    private val programHandle: Int = GlUtil.createProgram(vertexShader, fragmentShader)
    private val textureUniform: Int
    private var positionAttrib = 0
    private var texCoordAttrib = 0

    private fun disableAttribArrays() {
        GLES20.glDisableVertexAttribArray(positionAttrib)
        GLES20.glDisableVertexAttribArray(texCoordAttrib)
    }

    /**
     * Looks up the attribute by name on every call and enables its array; the returned location is
     * kept so draw can disable it later.
     */
    private fun bindAttribute(name: String, size: Int, type: Int, normalize: Boolean, stride: Int, buffer: Buffer): Int {
        val attrib = GLES20.glGetAttribLocation(programHandle, name)
        GlUtil.checkGlError("glGetAttribLocation")

        GLES20.glVertexAttribPointer(
            attrib,
            size, type,
            normalize,
            stride,
            buffer
        )

        GLES20.glEnableVertexAttribArray(attrib)

        return attrib
    }

    fun bindTexture(texture: Int, preOffsetSize: Size?) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(CameraTexture.EXTERNAL_TEXTURE_TARGET, texture)
        // The sampler is set to unit 0 to match glActiveTexture above.
        GLES20.glUniform1i(textureUniform, 0)

        if (preOffsetSize != null) {
            val textureHeightUniform = GLES20.glGetUniformLocation(programHandle, "textureHeight")
            GLES20.glUniform1f(textureHeightUniform, preOffsetSize.height.toFloat())
        }
    }

    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glFlush()

        disableAttribArrays()
        GLES20.glBindTexture(CameraTexture.EXTERNAL_TEXTURE_TARGET, 0)
        GLES20.glUseProgram(0)
    }

    fun release() {
        GLES20.glDeleteProgram(programHandle)
    }

    fun setVertexBuffer(pVertexBuffer: FloatBuffer) {
        // A stride of 4 * 2 is eight bytes, one x and y pair of 32-bit floats per vertex.
        positionAttrib = bindAttribute(
            "vPosition", 2, GLES20.GL_FLOAT,false, 4 * 2, pVertexBuffer
        )
    }

    fun setTexCoordBuffer(pTexCoordBuffer: FloatBuffer) {
        texCoordAttrib = bindAttribute(
            "vTexCoord", 2, GLES20.GL_FLOAT,false,4 * 2, pTexCoordBuffer
        )
    }

    fun use() {
        GLES20.glUseProgram(programHandle)
        GlUtil.checkGlError("glUseProgram")
    }

    /**
     * Runs after the property initializers, so programHandle exists before the sampler location is
     * looked up.
     */
    init {
        textureUniform = GLES20.glGetUniformLocation(programHandle, "sTexture")
    }
}
