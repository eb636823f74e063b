package app.asset

/**
 * Represents a texture that can be applied to a mask.
 *
 * @param resource The name of the texture resource.
 * @param type The [RenderableType] this texture belongs to.
 * @param isWholeFaceMetallic    Indicates whether the applied texture should give the entire mask a metallic appearance (`false` by default).
 * @param textureId A unique identifier for the texture, by default derived from the `resource`, `type`, and `isWholeFaceMetallic` flag
 */
class TextureItem(
    resource: String,
    type: RenderableType = AnyTexture,
    val isWholeFaceMetallic: Boolean = false,
    textureId: String = buildTextureId(resource, type, isWholeFaceMetallic),
) : AssetItem(
    assetId = textureId,
    type = type,
    assetPath = buildAssetPath(resource, type),
    iconPath = buildIconPath(resource, type),
) {
    /**
     * For resource "a.png" and ScaryTextureType, the paths are "textures/scary_texture/a.png" and
     * "ic_textures/scary_texture/ic_t_a.png".
     */
    companion object {
        private const val TEXTURE_DIR = "textures/"
        private const val ICON_DIR = "ic_textures/"
        private const val ICON_PREFIX = "ic_t_"

        fun buildAssetPath(resource: String, type: RenderableType) =
            "$TEXTURE_DIR${type.typeName}/$resource"

        fun buildIconPath(resource: String, type: RenderableType) =
            "$ICON_DIR${type.typeName}/$ICON_PREFIX$resource"

        /**
         * The default ID is "a.png_scary_texture_false" for the example above. The metallic flag
         * keeps the metallic and plain variants of one resource distinct.
         */
        fun buildTextureId(
            resource: String,
            type: RenderableType = AnyTexture,
            isWholeFaceMetallic: Boolean = false
        ) = "${resource}_${type.typeName}_$isWholeFaceMetallic"
    }
}
