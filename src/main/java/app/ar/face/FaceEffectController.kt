/*
 * Coordinates face effect loading with rendering. It records the requested id lists and asks a
 * RenderableProvider built by RenderableLoaderImpl to load them. It then hands the loaded textures
 * and models to a FaceNodeRenderer. Each scene frame re-renders once a load has finished and drops
 * nodes of faces that are no longer tracked. refreshAction, handed to the provider, either reloads
 * when the requested ids differ from the loaded ones or mounts what is already loaded.
 */
package app.ar.face

import android.content.Context
import com.google.ar.sceneform.ArSceneView

class FaceEffectController(
    context: Context,
    sceneView: ArSceneView
) {
    /**
     * requestedIds is the latest list asked for and loadedIds the one last passed to the provider;
     * they differ while a request waits for readiness.
     */
    private var requestedIds: List<String> = listOf()
    private var loadedIds: List<String> = listOf()

    /**
     * Comparison is by order, so ["a","b"] against ["b","a"] triggers a load. Equal lists render
     * with isFaceAppears false, so missing nodes are added without the face-count check.
     */
    private val refreshAction: () -> Unit = {
        if (!this.compareIdLists(requestedIds, loadedIds)) {
            loadFaceIds(requestedIds)
        } else {
            faceRenderer.renderFaces(renderableProvider.getTextures(), renderableProvider.getModels(), false)
        }
    }

    fun isReady(): Boolean {
        return renderableProvider.isLoaded() && faceRenderer.isActive()
    }

    private val renderableProvider: RenderableProvider = RenderableLoaderImpl(context, refreshAction)
    private var faceRenderer: FaceNodeRenderer = FaceNodeRenderer(sceneView)
    init {
        sceneView.scene.apply {
            addOnUpdateListener { _ ->
                reloadIfNeeded()
                removeStaleFaces()
            }
        }
    }

    private fun removeStaleFaces() { faceRenderer.removeInactiveFaces() }

    private fun compareIdLists(firstList: List<String>, secondList: List<String>): Boolean {
        if (firstList.size != secondList.size) return false
        return firstList.zip(secondList).all { (first, second) -> first == second }
    }

    private fun reloadIfNeeded() {
        // isFaceAppears true makes the renderer add nodes only when the tracked face count grew
        // since its last such call.
        if (!renderableProvider.isLoading() && renderableProvider.isLoaded()) {
            faceRenderer.renderFaces(renderableProvider.getTextures(), renderableProvider.getModels(), true)
        }
    }

    fun resetFaceRenderer() {
        faceRenderer.resetFaces()
    }

    fun loadFaceIds(listOfId: List<String>) {
        this.requestedIds = listOfId
        // When not ready, the ids are only recorded and nothing is loaded; the next refreshAction
        // mounts them.
        if (isReady()) {
            // loadedIds is set before the load starts, so a later refreshAction with the same list
            // renders instead of loading again.
            this.loadedIds = listOfId
            resetFaceRenderer()
            renderableProvider.loadRenderablesByIds(listOfId)
        }
    }
    /**
     * Reloads the requested ids once the cache is cleared: the rebuild completes like a load, and
     * refreshAction then mounts them. Any exception is swallowed after a GC request.
     */
    fun retryLoad() {
        try {
            if (isReady()) {
                renderableProvider.clearCache()
                resetFaceRenderer()
                // An empty loadedIds differs from any non-empty request, so refreshAction calls
                // loadFaceIds; an empty request is rendered instead.
                this.loadedIds = listOf()
            }
        } catch (_: Exception) {
            System.gc()
        }
    }
    fun setPendingIds(listOfId: List<String>) {
        // Only records the ids and never starts a load itself, unlike loadFaceIds.
        this.requestedIds = listOfId
    }

}
