package app.asset

/**
 * Collection of texture items in one collection.
 *
 * @param textures The list of textures to include in this collection.
 */
 class TextureCollection(
    textures: List<TextureItem>,
) : TextureRegistry<TextureItem>(textures) {
    val defaultType = AnyTexture

    /**
     * This runs after the superclass has grouped the textures by type. The new bucket replaces any
     * earlier AnyTexture bucket and holds every texture.
     */
    init {
        // Initialize bucket with default type and add all textures
        buckets[defaultType] = Bucket().apply {
            items.addAll(textures)
        }
    }

    /**
     * Filter textures by IDs
     * @param ids List of texture IDs
     * @return List of filtered textures
     */
    override fun filterByIds(ids: List<String>): List<TextureItem> {
        // Searches only the AnyTexture bucket, which holds all textures, and keeps their list
        // order.
        return buckets[defaultType]?.items?.filter { ids.contains(it.assetId)}
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.maxgol.models.renderable.TextureContainer>")
    }
}
