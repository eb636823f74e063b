/*
 * Turns a type request into a face load. Model types advance TextureRegistry.cache, texture types
 * advance TextureRegistry.currentCollection, and the next item's asset id replaces whatever the
 * controller shows.
 */
package app.ar.face

import app.asset.ModelType
import app.asset.RenderableType
import app.asset.TextureRegistry
import app.asset.TextureType

class TestRequestHandler(
    private val bootShell: FaceEffectController
) : TestListener {

    private fun handleModel(type: RenderableType) {
        // If there is no next item or the controller is not ready, the request is dropped and
        // nothing is queued.
        TextureRegistry.cache.nextItem(type)?.let {
            if (bootShell.isReady()) {
                bootShell.resetFaceRenderer()
                bootShell.loadFaceIds(listOf(it.assetId))
            }
        }
    }

    private fun handleTexture(type: RenderableType) {
        TextureRegistry.currentCollection.nextItem(type)?.let {
            if (bootShell.isReady()) {
                bootShell.resetFaceRenderer()
                bootShell.loadFaceIds(listOf(it.assetId))
            }
        }
    }

    override fun request(type: RenderableType) {
        when (type) {
            is ModelType -> handleModel(type)
            is TextureType -> handleTexture(type)
            else -> {}
        }
    }
}
