/*
 * Pairs a loaded model renderable with its textures, keyed by string.
 */
package app.ar.face

import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Texture

data class LoadedModelData(
    val modelRenderable: ModelRenderable,
    val textureMap: Map<String, Texture>
)
