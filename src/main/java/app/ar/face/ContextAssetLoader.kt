/*
 * Reads face assets from the Context's AssetManager. resolveUri shortens a relative path into an
 * asset path wrapped in a Uri, loadImage opens that Uri's path from assets and decodes it into the
 * ImageView, and openTexture opens the texture name directly as an asset path.
 */
package app.ar.face

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import java.io.IOException
import java.io.InputStream

/**
 * Реализация AssetLoader, читающая ресурсы через стандартный Android Context и AssetManager.
 * Не поддерживает AssetPackManager - только локальные файлы из /assets/.
 */
class ContextAssetLoader(
    val context: Context
) : AssetLoader {
    /**
     * Only textureName forms the path; the pack and type names do not affect it.
     */
    private fun resolveTexturePath(
        assetPackName: String,
        typeName: String,
        textureName: String
    ): String {
        return textureName
    }

    private fun buildAssetPath(assetPackName: String, relativeAssetPath: String
    ): String {
        // More than two segments keep only the first and third, so "a/b/c/d" becomes "a/c"; two or
        // fewer segments pass through unchanged.
        val parts = relativeAssetPath.split('/')
        return if (parts.size > 2) {
            "${parts[0]}/${parts[2]}"
        } else {
            relativeAssetPath
        }
    }

    override fun isAvailable(assetPackName: String?, relativeAssetPath: String): Boolean {
        // Every path is reported available, without opening it.
        return true
    }

    @Throws(IOException::class)
    override fun loadImage(imageView: ImageView, uri: Uri, emptyImageResource: Int) {
        // A Uri with a null path leaves the ImageView untouched; the stream is closed once the
        // bitmap is decoded.
        uri.path?.let { path ->
            context.assets.open(path).use { inputStream ->
                imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream))
            }
        }
    }

    override fun resolveUri(assetPackName: String, relativeAssetPath: String): Uri {
        val path = buildAssetPath(assetPackName, relativeAssetPath)
        return try {
            Uri.parse(path)
        } catch (_: Exception) {
            Uri.EMPTY
        }
    }

    @Throws(IOException::class)
    override fun openTexture(
        assetPackName: String,
        typeName: String,
        textureName: String
    ): InputStream {
        val path = resolveTexturePath(assetPackName, typeName, textureName)
        return context.assets.open(path)
    }

}
