/*
 * Adapts the ContainerLoader interface to a FaceEffectController and a TestRequestHandler. Both
 * are lateinit and are built only in setSceneView, so any other call made earlier throws. Count
 * queries and release go straight to TextureRegistry. Loads first check whether the controller is
 * ready. If it is not, loadRenderablesByIds keeps the ids as pending, while setContainer drops the
 * request.
 */
package app.ar.face

import android.content.Context
import app.asset.CompositeContainer
import app.asset.ContainerLoader
import app.asset.RenderableType
import app.asset.TextureRegistry
import com.google.ar.sceneform.ArSceneView

class BootRenderableLoader(val context: Context) : ContainerLoader {
    private lateinit var bootShell: FaceEffectController
    private lateinit var testController: TestRequestHandler
    private var sceneView: ArSceneView? = null

    /**
     * Each container contributes only its assetId, in container order.
     */
    private fun loadAssetIds(compositeContainer: CompositeContainer) =
        bootShell.loadFaceIds(compositeContainer.containers.map { it.assetId })

    override fun clear() {
        bootShell.resetFaceRenderer()
    }

    override fun loadRenderable(type: RenderableType) {
        testController.request(type)
    }

    override fun getRemainingCount(type: RenderableType) = TextureRegistry.countFor(type)
    override fun reloadAssets() = bootShell.retryLoad()
    override fun getLoadedCount(type: RenderableType) = TextureRegistry.positionFor(type)
    override fun release() = TextureRegistry.resetAll()

    override fun setSceneView(sceneView: ArSceneView) {
        this.sceneView = sceneView
        bootShell = FaceEffectController(context, sceneView)
        testController = TestRequestHandler(bootShell)
        sceneView.cameraStreamRenderPriority = 0
    }

    override fun setContainer(compositeContainer: CompositeContainer) {
        // When the controller is not ready, the container is ignored rather than queued.
        if (bootShell.isReady()) loadAssetIds(compositeContainer)
    }

    override fun loadNextCompositeRenderable() {
        setContainer(TextureRegistry.defaults.next())
    }

    override fun loadRenderablesByIds(listOfId: List<String>) {
        if (bootShell.isReady()) {
            // Clearing first makes the new ids replace the current effect instead of adding to it.
            bootShell.resetFaceRenderer()
            bootShell.loadFaceIds(listOfId)
        } else {
            bootShell.setPendingIds(listOfId)
        }
    }
}
