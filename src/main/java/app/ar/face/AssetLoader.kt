/*
 * Declares how face assets are found and read: loading an image into an ImageView, turning a pack
 * name and relative path into a Uri, opening a texture stream and checking availability, with a
 * companion that builds the default loader.
 */
package app.ar.face

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.oblanex.state.AssetPackImageLoader
import com.google.android.play.core.assetpacks.AssetPackManager
import java.io.IOException
import java.io.InputStream

interface AssetLoader {

    @Throws(IOException::class)
    fun loadImage(imageView: ImageView, uri: Uri, emptyImageResource: Int)

    fun resolveUri(assetPackName: String, relativeAssetPath: String): Uri

    @Throws(IOException::class)
    fun openTexture(assetPackName: String, typeName: String, textureName: String): InputStream

    fun isAvailable(assetPackName: String?, relativeAssetPath: String): Boolean


    companion object DEFAULT_LOADER {


        /**
         * Returns an AssetPackImageLoader built from the given AssetPackManager.
         */
        fun create(context: Context, assetPackManager: AssetPackManager): AssetLoader {
            return AssetPackImageLoader(assetPackManager)
        }


        private const val debugEnabled = false

    }

}
