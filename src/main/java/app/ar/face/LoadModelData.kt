/*
 * Holds what loading one model needs: source, animation, custom textures, asset pack and caching.
 */
package app.ar.face

import android.net.Uri

data class LoadModelData(
    val uri: Uri = Uri.EMPTY,
    val isAnimated: Boolean,
    val customTextures: Map<String, String>? = null,
    val assetPackName: String? = null,
    val typeName: String,
    val isCachingRequired: Boolean,
)
