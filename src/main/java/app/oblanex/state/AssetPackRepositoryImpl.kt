package app.oblanex.state

import app.asset.AssetPackInfo
import app.asset.MaskCatalog
import app.asset.ModelType
import app.asset.RenderableType
import app.asset.TypeCatalog
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.android.play.core.tasks.RuntimeExecutionException
import com.google.android.play.core.tasks.Task

/**
 * Play Asset Delivery repository Implementation.
 */
class AssetPackRepositoryImpl(private val assetPackManager: AssetPackManager) :
    AssetPackRepository {

    override fun getPackLocations(): MutableMap<String, AssetPackLocation> = assetPackManager.packLocations

    override fun registerStateListener(
        assetPackName: String, assetPackStateUpdateListener: AssetPackStateUpdateListener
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
        // TypeCatalog.accessoryGroups by index.
        val assetPackNames =
            TypeCatalog.accessoryGroups.map { it.assetName() }

        /**
         * Requests the states of the packs.
         */
        assetPackManager.getPackStates(assetPackNames).addOnCompleteListener { task ->
            try {
                /**
                 * Gets the State info of all the assets.
                 */
                val assetPackStates = task.result

                /**
                 * Maps all the state info to the pack info.
                 */
                val assetPackStateInfos = assetPackNames.mapIndexed {
                        // This assumes accessoryGroups holds the groups in the same order
                        // on both calls.
                        index, packName ->
                    val assetPackInfo = TypeCatalog.accessoryGroups
                        .get(index)
                    // The state is null when the returned map has no entry for packName.
                    AssetPackStateInfo(
                        assetPackInfo,
                        assetPackStates.packStates()[packName],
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
        assetPackStateUpdateListener: AssetPackStateUpdateListener
    ) {
        /**
         * Registers for state updates.
         */
        assetPackManager.registerListener(assetPackStateUpdateListener)

        /**
         * Tries to load the packs.
         */
        assetPackManager.fetch(assetPackNames)?.addOnCompleteListener { task ->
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
        return assetPackManager.getPackLocation(assetPackName) == null
    }

    /**
     * ModelType entries are counted among models and every other type among textures.
     */
    private fun countItemsOfType(type: RenderableType) =
        when (type) {
            is ModelType -> MaskCatalog.models
                .filter { it.type == type }
                .count()
            else -> MaskCatalog.textures
                .filter { it.type == type }
                .count()
        }

    /**
     * For example, two categories with 3 and 2 items give 5, and an empty categoryList gives 0.
     */
    private fun countItemsForPack(assetPackInfo: AssetPackInfo) = assetPackInfo
        .categories
        .map(::countItemsOfType)
        .sum()

    private fun onPackTaskComplete(
        task: Task<AssetPackStates>, assetPackNames: List<String>
    ) {
        try {
            // Only RuntimeExecutionException is caught when reading the result; any other exception
            // propagates.
            val states = task.result.packStates()
            for (stateKey in states.keys) {
                val state = states[stateKey]
                logAssetPackState(assetPackState = state)
            }
        } catch (e: RuntimeExecutionException) {
        }
    }

    private fun logPackLocations() {
        assetPackManager.packLocations.forEach { (k, v) ->
        }
    }
}
