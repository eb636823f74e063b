package app.oblanex.state

import app.asset.AssetPackInfo
import app.asset.MaskCatalog
import app.asset.ModelType
import app.asset.RenderableType
import app.asset.TypeCatalog
import com.google.android.play.core.assetpacks.AssetPackState
import e.f.b.e.a.b.c_2
import e.f.b.e.a.b.d_2
import e.f.b.e.a.b.f_2
import e.f.b.e.a.b.g_2
import e.f.b.e.a.m.e_2

/**
 * Play Asset Delivery repository Implementation.
 */
class AssetPackRepositoryImpl(private val assetPackManager: d_2) :
    AssetPackRepository {

    override fun getPackLocations(): MutableMap<String, c_2> = assetPackManager.h()

    override fun registerStateListener(
        assetPackName: String, assetPackStateUpdateListener: f_2
    ) {
        // Pack locations are logged before the missing packs are filtered.
        logPackLocations()

        /**
         * If a pack is not installed, the AssetPackLocation is null.
         */
        registerListeners(
            filterMissingPacks(
                listOf(assetPackName)
            ), assetPackStateUpdateListener
        )
    }

    /**
     * Gets the [AssetPackState]s and combines the information
     * with the [AssetPackInfo] and passes a [List] of [AssetPackStateInfo]
     * back, or an empty list if that fails.
     */
    override fun fetchPackStates(result: (List<AssetPackStateInfo>) -> Unit) {

        // The order of these names matters, because entries are later matched to
        // TypeCatalog.getAccessoryGroups() by index.
        val assetPackNames =
            TypeCatalog.getAccessoryGroups().map { it.assetName }

        /**
         * Requests the states of the packs.
         */
        assetPackManager.g(assetPackNames).a { task ->
            try {
                /**
                 * Gets the State info of all the assets.
                 */
                val assetPackStates = task.h()

                /**
                 * Maps all the state info to the pack info.
                 */
                val assetPackStateInfos = assetPackNames.mapIndexed {
                        // This assumes getAccessoryGroups() returns the groups in the same order
                        // on both calls.
                        index, packName ->
                    val assetPackInfo = TypeCatalog.getAccessoryGroups()
                        .get(index)
                    // The state is null when the returned map has no entry for packName.
                    AssetPackStateInfo(
                        assetPackInfo,
                        assetPackStates.f()[packName],
                        countItemsForPack(assetPackInfo)
                    )
                }
                result(assetPackStateInfos)
            } catch (e: Exception) {
                // The callback runs exactly once, either with the full list or with an empty list
                // if any step throws.
                result(emptyList())
            }
        }
    }

    /**
     * An [AssetPackInfo] with its state, which may be null, and its number of items.
     */
    data class AssetPackStateInfo(
        val assetPackInfo: AssetPackInfo,
        val assetPackState: AssetPackState?,
        val amountOfItems: Int
    )

    private fun registerListeners(
        assetPackNames: List<String>,
        assetPackStateUpdateListener: f_2
    ) {
        /**
         * Registers for state updates.
         */
        assetPackManager.a(assetPackStateUpdateListener)

        /**
         * Tries to load the packs.
         */
        assetPackManager.d(assetPackNames)?.a { task ->
            onPackTaskComplete(task, assetPackNames)
        }
    }

    /**
     * Gets a list of packs that are missing.
     */
    private fun filterMissingPacks(
        assetPackNames: List<String>
    ) = assetPackNames.filter { isPackMissing(it) }

    /**
     * Checks if a pack is installed by requesting the location.
     */
    private fun isPackMissing(
        assetPackName: String
    ): Boolean {
        // A null location means the pack is not installed.
        return assetPackManager.i(assetPackName) == null
    }

    /**
     * ModelType entries are counted among models and every other type among textures.
     */
    private fun countItemsOfType(type: RenderableType) =
        when (type) {
            is ModelType -> MaskCatalog.getModels()
                .filter { it.type == type }
                .count()
            else -> MaskCatalog.getTextures()
                .filter { it.type == type }
                .count()
        }

    /**
     * For example, two categories with 3 and 2 items give 5, and an empty categoryList gives 0.
     */
    private fun countItemsForPack(assetPackInfo: AssetPackInfo) = assetPackInfo
        .categoryList
        .map(::countItemsOfType)
        .sum()

    private fun onPackTaskComplete(
        task: e_2<g_2>, assetPackNames: List<String>
    ) {
        try {
            // Only e.f.b.e.a.m.d_2 is caught when reading the result; any other exception
            // propagates.
            val states = task.h().f()
            for (stateKey in states.keys) {
                val state = states[stateKey]
                logAssetPackState(assetPackState = state)
            }
        } catch (e: e.f.b.e.a.m.d_2) {
        }
    }

    private fun logPackLocations() {
        assetPackManager.h().forEach { (k, v) ->
        }
    }
}
