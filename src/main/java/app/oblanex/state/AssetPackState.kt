package app.oblanex.state

import com.google.android.play.core.assetpacks.AssetPackState

/**
 * Extension method that transforms the state into a loading percentage.
 */
fun AssetPackState.toLoadedPercentage() = (c() * 100 / h()).toInt()
