package app.oblanex.state

import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener

/**
 * Abstraction over the Play Asset Delivery API.
 */
interface AssetPackRepository {
    /**
     * Fetch the latest state information for all asset packs and return a
     * [List] of [AssetPackRepositoryImpl.AssetPackStateInfo] containing the returned information.
     */
    fun fetchPackStates(result: (List<AssetPackRepositoryImpl.AssetPackStateInfo>) -> Unit)
    /**
     * Register a listener for a pack that updates whenever the pack state
     * changes (e.g. downloading).
     */
    fun registerStateListener(assetPackName: String, assetPackStateUpdateListener: AssetPackStateUpdateListener)
    /**
     * Returns the known file locations of the packs.
     */
    fun getPackLocations(): MutableMap<String, AssetPackLocation>
}
