/*
 * Marker base for textures; TextureRegistry routes these types to the shared texture collection.
 */
package app.asset

abstract class TextureType(
    iconRes: Int,
    typeName: String,
) : RenderableType(iconRes, typeName) {
}
