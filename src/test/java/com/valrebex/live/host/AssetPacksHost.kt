package com.valrebex.live.host

import android.content.Context
import android.os.Bundle
import app.asset.AssetItem
import app.asset.MaskCatalog
import app.asset.ModelRenderable2
import app.asset.TypeCatalog
import com.android.vending.assetpacks.AssetDeliveryStandIn
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * The device's side of the mask packs (Play Asset Delivery, packs asset0_pack … asset17_pack).
 *
 * The packs' art is not in the tree: each pack here holds placeholders in the packs' file layout,
 * made from MaskCatalog and TypeCatalog.accessoryGroups: per model `models/<type>/<file>` (a few
 * bytes), its icon `ic_models/<type>/<icon>` and its custom textures `models/<type>/<texture>`; per
 * texture `textures/<type>/<file>` and its icon `ic_textures/<type>/ic_t_<file>`. Images are tiny
 * solid PNGs, one colour per type.
 *
 * [install] puts packs where Play Core keeps downloaded packs
 * (`<filesDir>/assetpacks/<pack>/<versionCode>/<versionCode>/assets/`). [serve] makes them
 * downloadable from Google Play's asset-delivery service ([playStore], a stand-in): the app's
 * Play Core runs in its local-testing mode, as in a bundletool local-testing build.
 */
class AssetPacksHost(private val app: Context) {

    /** The pack names, in TypeCatalog.accessoryGroups order. */
    val packs: List<String> = TypeCatalog.accessoryGroups.map { it.assetName() }

    /** Google Play's asset-delivery service (stubs/com/android/vending/assetpacks). */
    val playStore = AssetDeliveryStandIn(app, LOCAL_TESTING_DIR)

    private val versionCode: Int
        @Suppress("DEPRECATION")
        get() = app.packageManager.getPackageInfo(app.packageName, 0).versionCode

    /** The files of one pack, by path under the pack's assets folder. */
    fun files(pack: String): Map<String, ByteArray> {
        val items: List<AssetItem> = (MaskCatalog.models + MaskCatalog.textures)
            .filter { it.findAssetPack()?.assetName() == pack }
        val files = LinkedHashMap<String, ByteArray>()
        for (item in items) {
            val colour = item.type.typeName.hashCode() or 0x404040
            files[item.assetPath] = if (item is ModelRenderable2) "placeholder model ${item.assetPath}\n".toByteArray() else png(colour)
            files[item.iconPath] = png(colour)
            (item as? ModelRenderable2)?.customTexture?.values?.forEach {
                files["${ModelRenderable2.MODELS_PREFIX}${item.type.typeName}/$it"] = png(colour xor 0xFFFFFF)
            }
        }
        return files
    }

    /** Installs the packs as Play Core leaves them after a download. */
    fun install(vararg names: String) = apply {
        for (pack in names) {
            val assets = File(app.filesDir, "assetpacks/$pack/$versionCode/$versionCode/assets")
            files(pack).forEach { (path, data) -> File(assets, path).apply { parentFile!!.mkdirs() }.writeBytes(data) }
        }
    }

    /**
     * Makes every pack downloadable: the app's Play Core in local-testing mode (the meta-data
     * local_testing_dir of the installed app) and every pack published by [playStore].
     */
    fun serve() = apply {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        info.metaData = (info.metaData ?: Bundle()).apply { putString("local_testing_dir", LOCAL_TESTING_DIR) }
        packs.forEach { playStore.publish(it, files(it)) }
    }

    /** The packs that Play Core reports installed. */
    fun installed(): Set<String> = AssetPackManagerFactory.getInstance(app).packLocations.keys

    private fun png(rgb: Int): ByteArray {
        val image = BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 4) for (y in 0 until 4) image.setRGB(x, y, rgb and 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        const val LOCAL_TESTING_DIR = "local_testing"
    }
}

/**
 * Starts Play Core afresh, as in a new process: AssetPackManagerFactory keeps one manager per
 * process, made for the context that first asked, and each test's app is a new process.
 */
fun newPlayCoreProcess() {
    Class.forName("com.google.android.play.core.assetpacks.db").getDeclaredField("a")
        .apply { isAccessible = true }.set(null, null)
}

/** The mask packs of this app's device. */
val AppHost.assetPacks: AssetPacksHost get() = AssetPacksHost(app)
