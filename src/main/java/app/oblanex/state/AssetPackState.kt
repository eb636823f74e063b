package app.oblanex.state

import com.google.android.play.core.assetpacks.AssetPackState

/**
 * Extension method that transforms the state into a loading percentage.
 */
fun AssetPackState.toLoadedPercentage() = (bytesDownloaded() * 100 / totalBytesToDownload()).toInt()
