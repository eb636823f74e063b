package app.oblanex.state

import e.f.b.e.a.b.c_2
import e.f.b.e.a.b.f_2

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
    fun registerStateListener(assetPackName: String, assetPackStateUpdateListener: f_2)
    /**
     * Returns the known file locations of the packs.
     */
    fun getPackLocations(): MutableMap<String, c_2>
}
