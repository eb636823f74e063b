package app.asset

import android.net.Uri
import app.ar.face.AssetLoader

/**
 * Abstract base class for all renderable asset types.
 */
abstract class AssetItem(
    val assetId: String,
    val type: RenderableType,
    val assetPath: String,
    val iconPath: String
) {
    /**
     * Finds the `AssetPackInfo` in the accessory groups whose `categoryList` contains `this.type`.
     */
    fun findAssetPack(): AssetPackInfo? {
        // The first match wins, so if a type were listed in two packs the earlier entry in
        // accessoryGroups would be used. Returns null when no pack lists this type.
        for (pack in TypeCatalog.accessoryGroups) {
            if (pack.categories.contains(type)) {
                return pack
            }
        }
        return null
    }

    /**
     * Resolves the URI for this item's asset file.
     */
    fun resolveAssetUri(assetPackAccessHelper: AssetLoader): Uri {
        return resolveUri(assetPackAccessHelper, assetPath)
    }

    /**
     * Resolves the URI for this item's icon.
     */
    fun resolveIconUri(assetPackAccessHelper: AssetLoader): Uri {
        return resolveUri(assetPackAccessHelper, iconPath)
    }

    /**
     * Checks if both the main asset file and its icon are available in the asset pack.
     */
    fun hasAllFiles(assetPackAccessHelper: AssetLoader): Boolean {
        val assetPack = findAssetPack()?.assetName()
        // assetPack is null when no pack lists this type, and it is still passed to isAvailable.
        val assetExists = assetPackAccessHelper.isAvailable(assetPack, assetPath)
        // The icon is checked only when the asset file exists.
        return assetExists && assetPackAccessHelper.isAvailable(assetPack, iconPath)
    }

    /**
     * Resolves the URI of a relative path inside this item's asset pack, or [Uri.EMPTY] if it can't be resolved.
     */
    private fun resolveUri(accessor: AssetLoader, relativePath: String): Uri {
        val assetPack = findAssetPack()?.assetName()

        // Callers always get Uri.EMPTY, never null, both when no pack lists the type and when the
        // loader can't resolve the path.
        return if (assetPack != null) {
            accessor.resolveUri(assetPack, relativePath) ?: Uri.EMPTY
        } else {
            Uri.EMPTY
        }
    }
}
