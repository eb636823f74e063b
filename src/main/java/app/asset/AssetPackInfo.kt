/*
 * Names a numbered asset pack and lists its categories; pack 3 is named asset3_pack.
 */
package app.asset

data class AssetPackInfo(val assetPackNumber: Int, val categories: List<RenderableType>) {
    fun assetName() = PREFIX + assetPackNumber + SUFFIX

    companion object {
        const val PREFIX = "asset"
        const val SUFFIX = "_pack"
    }
}
