/*
 * Declares a loader that takes a composite container and a scene view, loads renderables by id, by
 * type or in sequence, counts them per type, and releases them.
 */
package app.asset

import com.google.ar.sceneform.ArSceneView

interface ContainerLoader {
    fun release()
    fun reloadAssets()
    fun setSceneView(sceneView: ArSceneView)
    fun setContainer(compositeContainer: CompositeContainer)
    fun getRemainingCount(type: RenderableType): Int
    fun getLoadedCount(type: RenderableType): Int
    fun loadRenderablesByIds(listOfId: List<String>)
    fun loadRenderable(type: RenderableType)
    fun loadNextCompositeRenderable()
    fun clear()
}
