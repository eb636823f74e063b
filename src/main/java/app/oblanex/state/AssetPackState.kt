package app.oblanex.state

import com.google.android.play.core.assetpacks.AssetPackState

/**
 * Extension method that transforms the state into a loading percentage.
 */
fun AssetPackState.toLoadedPercentage() = if (totalBytesToDownload() == 0L) 0 else (bytesDownloaded() * 100 / totalBytesToDownload()).toInt()
