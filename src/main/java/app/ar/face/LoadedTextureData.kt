/*
 * Holds one loaded texture with a wholeMetallicFace flag that defaults to false.
 */
package app.ar.face

import com.google.ar.sceneform.rendering.Texture

data class LoadedTextureData(
    val texture: Texture,
    val wholeMetallicFace: Boolean = false
)
