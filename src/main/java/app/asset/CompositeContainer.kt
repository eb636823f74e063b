package app.asset

import app.ar.face.AssetLoader

data class CompositeContainer(val containers: List<AssetItem>) {
    fun allReady(assetPackAccessHelper: AssetLoader): Boolean {
        // Every container is checked before the results are combined
        return containers.map { item ->
            item.hasAllFiles(assetPackAccessHelper)
        }.all { it }
    }
}
