/*
 * Finds files inside installed asset packs and loads images or texture streams from them.
 * resolveAssetPath looks up the pack's location by name and joins that pack's assets path with the
 * relative path, falling back to an empty string when no location matches. isAvailable, resolveUri
 * and openTexture all build on that lookup. loadImage works on a local file path instead, decoding
 * it into the view or showing the fallback resource.
 */
package app.oblanex.state

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import app.ar.face.AssetLoader
import com.google.android.play.core.assetpacks.AssetPackManager
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import org.apache.commons.io.FilenameUtils

/**
 * A bridge between the asset pack manager and the
 * [ImageView] widget.
 */
class AssetPackImageLoader(
    private val assetPackManager: AssetPackManager
) : AssetLoader {

    /**
     * A null pack name yields false without consulting the asset pack manager.
     */
    override fun isAvailable(assetPackName: String?, relativeAssetPath: String): Boolean =
        assetPackName?.let {
            val assetPackUri = resolveAssetPath(it, relativeAssetPath)
            File(assetPackUri).exists()
        } ?: false

    override fun loadImage(
        imageView: ImageView, uri: Uri, emptyImageResource: Int
    ) {
        if (File(uri.path ?: "").exists()) {
            // The use block closes the stream whether decoding succeeds or throws.
            FileInputStream(uri.path).use { fileInputStream ->
                val bitmap = BitmapFactory.decodeStream(fileInputStream)
                imageView.setImageBitmap(bitmap)
                // The stream is closed whether decoding succeeds or throws.
            }
        } else {
            imageView.setImageResource(emptyImageResource)
        }
    }

    override fun resolveUri(assetPackName: String, relativeAssetPath: String): Uri =
        try {
            Uri.parse(resolveAssetPath(assetPackName, relativeAssetPath))
        } catch (e: Exception) {
            // Any exception while building the URI yields Uri.EMPTY instead of propagating.
            Uri.EMPTY
        }

    /**
     * Type "hat" and texture "a.png" open models/hat/a.png under the pack's assets path; the
     * caller must close the returned stream.
     */
    override fun openTexture(assetPackName: String, typeName: String, textureName: String): InputStream =
        FileInputStream(resolveModelPath(assetPackName, typeName, textureName))

    // Small helper for creating the correct asset package path.
    private fun resolveAssetPath(assetPackName: String, relativeAssetPath: String): String =
        (assetPackManager
            .packLocations
            .asIterable()
            .firstOrNull { it.key == assetPackName }
            ?.value)
            ?.let { FilenameUtils.concat(it.assetsPath(), relativeAssetPath) }
            ?: ""

    // Builds the path of a model texture inside an asset pack.
    private fun resolveModelPath(assetPackName: String, typeName: String, textureName: String): String =
        resolveAssetPath(assetPackName, "models/$typeName/$textureName")
}
