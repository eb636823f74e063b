/*
 * Attaches AugmentedFaceNodes to the faces tracked in the ArSceneView session. Each model gets one
 * node, used as the face regions renderable, and each texture gets one node, set as the face mesh
 * texture and sometimes given a reflective transparent material. Two concurrent maps keyed by face
 * hold these nodes, and each render pass fills only faces missing from them. resetFaces detaches
 * everything and empties both maps, while removeInactiveFaces drops entries for faces whose
 * tracking is paused or stopped.
 */
package app.ar.face

import com.google.ar.core.AugmentedFace
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Texture
import com.google.ar.sceneform.ux.AugmentedFaceNode
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Рендерер AR эффектов на основе AugmentedFaceNode.
 *
 * Использует встроенные возможности Sceneform (setFaceRegionsRenderable, setFaceMeshTexture)
 * для отображения текстурированных и моделей на лице. Не использует кастомную отрисовку через OpenGL.
 */
class FaceNodeRenderer(
    private val sceneView: ArSceneView
) : FaceRenderer {
    /**
     * A face's key in either map marks it as handled, so its nodes are created only once until the
     * entry is removed. A face whose entry holds no model node yet takes the models of a later call
     * (a model that completes after its load was counted complete without it).
     */
    private val faceNodes: ConcurrentMap<AugmentedFace, List<AugmentedFaceNode>> = ConcurrentHashMap()
    /**
     * A face with any entry here gets no new texture nodes until the entry is removed.
     */
    private val textureNodes: ConcurrentMap<AugmentedFace, List<AugmentedFaceNode>> = ConcurrentHashMap()
    /**
     * isActive reports false only while resetFaces is clearing nodes.
     */
    private val active = AtomicBoolean(true)
    /**
     * While false, addMissingTextures starts no textures for any face; each material callback sets
     * it back to true, even on failure.
     */
    private val materialReady = AtomicBoolean(true)
    /**
     * Holds the tracked face count seen at the last renderFaces call with isFaceAppears true.
     */
    private var faceCount: Int = 0
    private fun clearFaceNodes() {
        try {
            faceNodes.forEach { (_, nodes) ->
                nodes.forEach { node ->
                    node.setFaceRegionsRenderable(null)
                    node.setParent(null)
                }
            }
            faceNodes.clear()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun clearTextureNodes() {
        try {
            textureNodes.values.forEach { nodes ->
                nodes.forEach { node ->
                    try {
                        node.setFaceMeshTexture(null)
                        node.setFaceMeshMaterialOverride(null)
                        node.setParent(null)
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
        } catch (ex: NullPointerException) {
            Timber.e(ex)
        } finally {
            // The clear sits in finally, so the map empties even if detaching fails; a node that
            // throws is logged and the rest are still detached.
            textureNodes.clear()
        }
    }

    private fun removeInactiveNodes(containerMap: ConcurrentMap<AugmentedFace, List<AugmentedFaceNode>>) {
        containerMap.iterator().run {
            while (hasNext()) {
                val (face, nodes) = next()
                // Faces still tracking keep their nodes; removal goes through the iterator, which
                // ConcurrentHashMap permits during iteration.
                if (face.trackingState == TrackingState.PAUSED || face.trackingState == TrackingState.STOPPED) {
                    nodes.forEach { node -> node.setParent(null) }
                    remove()
                }
            }
        }
    }

    private fun getTrackedFaces(): Collection<AugmentedFace> {
        // Without a session no faces are returned, so a render pass creates nothing.
        return sceneView.session?.getAllTrackables(AugmentedFace::class.java) ?: emptyList()
    }

    private fun createFaceNodes(loadedModels: List<ModelRenderable>) {
        getTrackedFaces().forEach { face ->
            if (faceNodes[face].isNullOrEmpty()) {
                val nodes = loadedModels.map { model ->
                    AugmentedFaceNode(face).apply {
                        setFaceRegionsRenderable(model)
                        setParent(sceneView.scene)
                    }
                }
                faceNodes[face] = nodes
            }
        }
    }

    private fun addFaceNode(
        textureNodes: MutableList<AugmentedFaceNode>,
        face: AugmentedFace?,
        modelTexture: Texture?,
        material: Material? = null
    ) {
        // A null face or texture adds no node.
        if (face != null && modelTexture != null) {
            try {
                val node = AugmentedFaceNode(face).apply {
                    setFaceMeshTexture(modelTexture)
                    material?.let { setFaceMeshMaterialOverride(it) }
                }
                textureNodes.add(node)
                node.setParent(sceneView.scene)
                // The same mutable list is stored under the face after each addition, so the entry
                // grows as nodes arrive, including from material callbacks that finish later.
                this.textureNodes[face] = textureNodes
            } catch (ex: Exception) {
                Timber.e(ex)
                // This detaches and clears this face's nodes and entry only, so the face gets its
                // textures again on a later pass.
                textureNodes.forEach { it.setParent(null) }
                textureNodes.clear()
                this.textureNodes.remove(face)
            }
        }
    }

    private fun loadTextureMaterials(
        face: AugmentedFace,
        textures: List<LoadedTextureData>
    ) {
        val textureNodeList = mutableListOf<AugmentedFaceNode>()

        // Full-coverage textures get their node only in the material callback, while others get
        // one at once, so node order can differ from texture order.
        textures.forEach { (modelTexture, fullCoverage) ->
            if (fullCoverage) {
                materialReady.set(false)

                MaterialFactory.makeTransparentWithTexture(sceneView.context, modelTexture)
                    .thenApply { material ->
                            material.setFloat("metallic", 1.0f)
                            material.setFloat("roughness", 0.0f)
                            material.setFloat("reflectance", 1.0f)
                            addFaceNode(textureNodeList, face, modelTexture, material)
                            materialReady.set(true)
                    }.exceptionally { exception ->
                        materialReady.set(true)
                        Timber.e(exception)
                    }
            } else {
                addFaceNode(textureNodeList, face, modelTexture)
            }
        }
    }

    private fun addMissingTextures(textures: List<LoadedTextureData>) {
        getTrackedFaces().forEach { face ->
            if (!textureNodes.containsKey(face) && materialReady.get()) {
                loadTextureMaterials(face, textures)
            }
        }
    }

    private fun updateFaceNodes(renderableData: List<LoadedTextureData>, models: List<ModelRenderable>) {
        createFaceNodes(models)
        addMissingTextures(renderableData)
    }

    override fun resetFaces() {
        // Clearing runs with active false, so the controller's isReady reports not ready during
        // it.
        this.active.set(false)
        clearTextureNodes()
        clearFaceNodes()
        this.active.set(true)
    }

    override fun isActive() = active.get()

    override fun renderFaces(
        textures: List<LoadedTextureData>,
        models: List<ModelRenderable>,
        isFaceAppears: Boolean
    ) {
        if (isFaceAppears) {
            val faces = getTrackedFaces()
            // Nodes are added only when more faces are tracked than last time: 1 to 2 adds,
            // staying at 2 does not, and a drop to 1 lowers faceCount so a return to 2 adds again.
            if (faces.size > faceCount) {
                updateFaceNodes(textures, models)
            }
            faceCount = faces.size
        } else {
            // Without the count check, every call fills any face still missing nodes.
            updateFaceNodes(textures, models)
        }
    }

    override fun removeInactiveFaces() {
        removeInactiveNodes(faceNodes)
        removeInactiveNodes(textureNodes)
    }
}
