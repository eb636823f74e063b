/*
 * Draws a full-screen quad that samples the camera texture through the selected filter's shader,
 * mapping crop, rotation and flips onto texture coordinates. Setters for those four only raise
 * needsUpdate; draw rebuilds the coordinate buffer once before the next frame, so several changes
 * cost a single rebuild.
 */
package app.camera.layout

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLES20
import android.util.Size
import app.camera.filter.DefaultFilterProvider
import app.camera.filter.FilterProvider
import app.camera.render.CameraFilter2
import java.nio.FloatBuffer
import java.util.Collections

/**
 * Takes the final draw image and manages the transformations applied to the textures to render
 * them as expected.
 */
class ImageRenderer(context: Context) {
    private var textureCoords: MutableList<PointF> = mutableListOf()
    var filter: CameraFilter2 = CameraFilter2.NONE
    /**
     * Defaults to an empty rect, but the identity coordinates built in init stay in use until some
     * transform setter runs.
     */
    var cropRegion = RectF()
        set(value) {
            field = value
            needsUpdate = true
        }
    private val vertexBuffer: FloatBuffer
    private lateinit var pTexCoordBuffer: FloatBuffer
    private val programProvider: FilterProvider = DefaultFilterProvider(context)
    private var needsUpdate = false
    var flipHorizontal = false
        set(value) {
            field = value
            needsUpdate = true
        }
    var flipVertical = false
        set(value) {
            field = value
            needsUpdate = true
        }

    var rotation = 0
        set(value) {
            field = value
            needsUpdate = true
        }

    companion object {
        /**
         * Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right; texture
         * coordinates are kept in the same order.
         */
        private val VERTEX_COORDS = listOf(
            PointF(-1.0f, -1.0f), PointF(1.0f, -1.0f), PointF(-1.0f, 1.0f), PointF(1.0f, 1.0f)
        )
        private val TEXTURE_COORDS = listOf(
            PointF(0f, 0f), PointF(1f, 0f), PointF(0f, 1f), PointF(1f, 1f)
        )
    }

    init {
        val shapeVertexArray = mutableListOf<Float>()
        VERTEX_COORDS.forEach { v -> shapeVertexArray.addAll(listOf(v.x, v.y)) }
        vertexBuffer = GlUtil.createFloatBuffer(shapeVertexArray.toFloatArray())

        textureCoords = TEXTURE_COORDS.toMutableList()
        updateTextureCoordBuffer()
    }

    /**
     * Only the WARM filter is given the texture size, which makes ShaderProgram set its
     * textureHeight uniform.
     */
    private fun resolveTextureSize(texture: CameraTexture) : Size? = when (filter) {
        CameraFilter2.WARM -> texture.size
        else -> null
    }

    private fun updateTextureCoordBuffer() {
        val shapeTextureArray = mutableListOf<Float>()
        textureCoords.forEach { v -> shapeTextureArray.addAll(listOf(v.x, v.y)) }
        pTexCoordBuffer = GlUtil.createFloatBuffer(shapeTextureArray.toFloatArray())
    }

    private fun updateTextureCoords() {
        textureCoords = mutableListOf(
            PointF(cropRegion.left, cropRegion.bottom),
            PointF(cropRegion.right, cropRegion.bottom),
            PointF(cropRegion.left, cropRegion.top),
            PointF(cropRegion.right, cropRegion.top)
        )

        // Rotation reorders which crop corner each screen vertex samples: starting from [LB, RB,
        // LT, RT], 90 gives [LT, LB, RT, RB], 180 gives [RT, LT, RB, LB], and 270 gives [RB, RT,
        // LB, LT]. Any other value leaves the order unrotated.
        when (rotation) {
            90 -> {
                Collections.swap(textureCoords, 0, 2)
                Collections.swap(textureCoords, 1, 2)
                Collections.swap(textureCoords, 3, 2)
            }
            180 -> {
                Collections.swap(textureCoords, 0, 3)
                Collections.swap(textureCoords, 1, 2)
            }
            270 -> {
                Collections.swap(textureCoords, 0, 2)
                Collections.swap(textureCoords, 1, 0)
                Collections.swap(textureCoords, 1, 3)
            }
            else -> { /* No-op */ }
        }

        // Flips run after rotation, so they act on the already rotated screen vertices; this one
        // swaps the two bottom vertices with each other and the two top vertices with each other.
        if (flipVertical) {
            Collections.swap(textureCoords, 0, 1)
            Collections.swap(textureCoords, 2, 3)
        }

        // Swaps each bottom vertex with the top vertex above it.
        if (flipHorizontal) {
            Collections.swap(textureCoords, 2, 0)
            Collections.swap(textureCoords, 3, 1)
        }

        updateTextureCoordBuffer()
    }

    fun draw(texture: CameraTexture) {
        if (needsUpdate) {
            needsUpdate = false
            updateTextureCoords()
        }

        GlUtil.checkGlError("draw start")

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        val program = programProvider.getFilter(filter)

        // When the provider has no program for the filter, the frame is only cleared. use must
        // come before bindTexture, because setting uniforms needs a current program, and
        // ShaderProgram.draw unbinds everything afterwards, so all steps repeat every frame.
        program?.let {
            it.use()
            it.setVertexBuffer(vertexBuffer)
            it.setTexCoordBuffer(pTexCoordBuffer)
            it.bindTexture(texture.textureId, resolveTextureSize(texture))

            it.draw()
        }

        GlUtil.checkGlError("draw done")
    }

    fun releasePrograms() {
        programProvider.getFilters().forEach { it.release() }
    }
}
