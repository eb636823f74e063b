/*
 * Describes a model asset whose path and icon path come from its file name, icon name and type
 * folder, and whose id also folds in the animation flag and custom textures.
 */
package app.asset

class ModelRenderable2 (
    uriString: String,
    type: RenderableType = AnyModel,
    iconName: String? = null,
    val isAnimated: Boolean = false,
    val customTexture: Map<String, String>? = null,
    val isCachingRequired: Boolean = type is ButterfliesType || type is Butterflies,
    val modelId : String = cacheKey(uriString,iconName,type,isAnimated,customTexture),
) : AssetItem(
    assetId = modelId,
    type = type,
    assetPath = modelPath(uriString, type),
    iconPath = iconPath(iconName,type)
) {
    companion object KeyFactory {
        const val MODELS_PREFIX = "models/"
        private const val IC_MODELS_PREFIX = "ic_models/"
        fun modelPath(uriString: String, type: RenderableType) =
            "$MODELS_PREFIX${type.typeName}/$uriString"

        /**
         * Example: fox.glb, a null icon name, type Animals, no textures and not animated give
         * models/animals/fox.glb_ic_models/animals/null_null_false.
         */
        fun cacheKey(uriString: String, iconName: String?, type: RenderableType, isAnimated: Boolean, customTexture: Map<String, String>?): String {
            // Each texture entry is its key and value joined directly, with entries separated by
            // ", ".
            val textures = customTexture?.toList()?.joinToString { (first, second) -> first + second }
            return "${modelPath(uriString, type)}_${iconPath(iconName, type)}_${textures}_$isAnimated"
        }

        fun iconPath(iconName: String?, type: RenderableType) =
            "$IC_MODELS_PREFIX${type.typeName}/$iconName"
    }
}
