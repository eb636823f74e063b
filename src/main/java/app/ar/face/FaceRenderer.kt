/*
 * Declares rendering of face effects onto tracked faces, with reset, pruning of inactive faces and
 * an activity check.
 */
package app.ar.face

import com.google.ar.sceneform.rendering.ModelRenderable

interface FaceRenderer {
    fun renderFaces(
        textures: List<LoadedTextureData>,
        models: List<ModelRenderable>,
        isFaceAppears: Boolean
    )

    fun resetFaces()

    fun removeInactiveFaces()

    fun isActive(): Boolean
}
