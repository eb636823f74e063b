/*
 * Reads a pack state's total bytes, downloaded bytes and transfer percentage, each null for a null
 * state, and builds a label for each.
 */
package app.oblanex.state

import com.google.android.play.core.assetpacks.AssetPackState

fun logAssetPackState(assetPackState: AssetPackState?) {
    val totalBytes = assetPackState?.totalBytesToDownload()
    val bytesDownloaded = assetPackState?.bytesDownloaded()
    val transferProgressPercentage = assetPackState?.transferProgressPercentage()
    "totalBytes : " + totalBytes
    "bytesDownloaded : " + bytesDownloaded
    "transferProgressPercentage : " + transferProgressPercentage
}
