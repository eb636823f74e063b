/*
 * Runs an ARCore front-camera session with 3D face mesh tracking through Sceneform, and also
 * serves as a CameraController. openCamera mirrors the rendered AR scene into each output surface
 * it is given. It sizes the mirror from camera characteristics that must first be set with
 * setCameraCharacteristics. A renderable loader created in onViewCreated handles model loading.
 * Plane taps pass placement to the current AR use case, and a successful placement resets the
 * shared AR selection. The exposure, fps, light and zoom setters are empty.
 */
package com.valrebex.live.ui.screens.capture

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.asset.ContainerLoader
import app.ar.face.BootRenderableLoader
import app.live.config.LiveSdk
import app.camera.capture.callback.CameraController
import app.camera.render.CameraConfig
import com.google.ar.core.Config
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Session
import com.google.ar.sceneform.ux.ArFragment
import com.google.ar.sceneform.ux.BaseArFragment
import com.valrebex.live.ar.usecase.ArUseCase
import com.valrebex.live.ui.screens.camera_settings.AugmentedReality
import java.util.EnumSet

class ArCameraFragment : ArFragment(), BaseArFragment.OnTapArPlaneListener, CameraController {

    // Camera
    private var cameraCharacteristics: CameraCharacteristics? = null

    // AR rendering
    private lateinit var modelsApi: ContainerLoader

    // AR objects
    private var arUseCase: ArUseCase? = null

    override fun openCamera(readySurfaces: List<Surface>) {
        // If the scene view is null, nothing is mirrored. Otherwise every surface gets the same
        // widescreen size, which is computed again for each surface.
        arSceneView?.also { sceneTexture ->
            for (output in readySurfaces) {
                // Mirrors the scene at the largest 16:9 size; without characteristics only a default config is built.
                if (cameraCharacteristics != null) {
                    // Both !! operators throw if characteristics were never supplied a map for
                    // this key.
                    val map =
                        cameraCharacteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                    val sizes = map.getOutputSizes(SurfaceTexture::class.java)
                    val size = selectWidescreenSize(sizes)
                    sceneTexture.startMirroringToSurface(
                        output, 0, 0, size.width, size.height
                    )
                } else {
                    CameraConfig()
                }
            }
        }
    }

    override fun reset() {
    }

    /**
     * Returns the largest-area size whose height equals width*9/16 in integer math, and otherwise
     * falls back to sizes[0]. An empty array throws.
     */
    private fun selectWidescreenSize(sizes: Array<Size>): Size {
        var selectedSize = sizes[0]
        var maxArea = 0
        for (size in sizes) {
            // Integer division truncates, so 1366x768 also matches: 12294/16 = 768. Given 1280x720
            // and 1920x1080, the areas 921600 and 2073600 make 1920x1080 the choice.
            if (size.width * 9 / 16 == size.height) {
                val area = size.width * size.height
                if (area > maxArea) {
                    selectedSize = size
                    maxArea = area
                }
            }
        }
        return selectedSize
    }

    /**
     * Stays null until setCameraCharacteristics is called. While it is null, openCamera skips
     * mirroring.
     */
    override fun getCameraCharacteristics(): CameraCharacteristics? {
        return cameraCharacteristics
    }

    override fun requestDangerousPermissions() {
    }

    /**
     * [ARCORE]
     * ARCore session config with augmented face mesh tracking.
     * */
    override fun getSessionConfiguration(session: Session): Config {
        val config = Config(session)
        // Face mesh mode pairs with the front-camera feature requested in getSessionFeatures.
        config.augmentedFaceMode = Config.AugmentedFaceMode.MESH3D
        return config
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as FrameLayout
        // The plane discovery hint is hidden and its instruction view removed, so no plane-finding
        // prompt is shown over the face view.
        planeDiscoveryController.hide()
        planeDiscoveryController.instructionView = null
        return view
    }

    override fun onPauseController() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Configuration related parameters. */
    override fun setExposure(exposure: Int) {
        // STUB
    }

    override fun setFpsRange(range: Range<Int>) {
        // STUB
    }

    override fun setLight(lightEnabled: Boolean) {
        // STUB
    }

    override fun getCameraType(): Int {
        // Always 0, whatever the session uses.
        return 0
    }

    override fun setZoom(zoomRect: Rect) {
        // STUB
    }

    /**
     * [AR Events]
     * Invoked when the user taps an AR Plane */
    override fun onTapPlane(hitResult: HitResult, plane: Plane, motionEvent: MotionEvent) {
        // Once an object is placed, the AR selection goes back to none.
        if (arUseCase?.tryPlace(
                arSceneView.scene, transformationSystem, hitResult, plane, motionEvent
            ) == true
        ) LiveSdk.augmentedRealityData.value = AugmentedReality.None
    }

    /**
     * A null use case makes onTapPlane place nothing and leave the AR selection unchanged.
     */
    private fun setArUseCase(useCase: ArUseCase?) {
        arUseCase = useCase
        val message = "AR/ ArUseCase=$useCase"
    }

    override fun loadNextCompositeRenderable() {
        // modelsApi is lateinit, so calling this, loadRenderablesByIds or reinitializeAssetData
        // before onViewCreated throws.
        modelsApi.loadNextCompositeRenderable()
    }

    override fun loadRenderablesByIds(ids: List<String>) {
        modelsApi.clear()
        modelsApi.loadRenderablesByIds(ids)
    }

    /**
     * Creates the models loader and attaches it to the scene view. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new loader is built each time the view is created and bound to this fragment's scene
        // view.
        modelsApi = BootRenderableLoader(requireContext())
        modelsApi.setSceneView(this.arSceneView)
    }

    /**
     * The front camera is requested so the session can track faces.
     */
    override fun getSessionFeatures(): Set<Session.Feature> = EnumSet.of(Session.Feature.FRONT_CAMERA);

    /**
     * Call this before openCamera; otherwise openCamera does not mirror the scene.
     */
    fun setCameraCharacteristics(cameraCharacteristics: CameraCharacteristics?) {
        this.cameraCharacteristics = cameraCharacteristics
    }

    fun reinitializeAssetData() {
        modelsApi.reloadAssets()
    }
}
