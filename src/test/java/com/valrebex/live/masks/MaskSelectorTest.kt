package com.valrebex.live.masks

import android.Manifest
import android.app.ActivityManager
import androidx.recyclerview.widget.RecyclerView
import app.asset.AbstractTexture
import app.asset.AssetItem
import app.asset.Butterflies
import app.asset.CompositeContainer
import app.asset.MaskCatalog
import app.asset.WreathType
import com.google.ar.sceneform.ux.AugmentedFaceNode
import com.valrebex.live.R
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.assetPacks
import com.valrebex.live.ui.screens.main.MainActivity
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mask selector (bottom sheet) with every mask pack installed, the camera allowed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MaskSelectorTest {

    // The first tile of the first category of models (wreaths) and of textures (abstract).
    private val model = MaskCatalog.models.first { it.type == WreathType }
    private val texture = MaskCatalog.textures.first { it.type == AbstractTexture }

    @Test
    fun choosingModelThenTextureShowsEachOnFace() {
        val host = launch()
        host.act("tap:renderableIcon")
        awaitFace(host, model)
        tapItem(host, R.id.mainRecyclerView, 1) // textures
        host.act("tap:renderableIcon")
        awaitFace(host, texture)
    }

    @Test
    fun compositeSavedWithPlusIsShownAfterRestartAndMinusRemovesItsPart() {
        val host = launch()
        host.act("tap:renderableIcon")
        host.act("tap:plusView") // a composite of the model
        host.act("tap:okView")
        host.act("tap:plusView") // and a texture added to it
        tapItem(host, R.id.mainRecyclerView, 1)
        host.act("tap:renderableIcon")
        awaitFace(host, model, texture)
        host.act("tap:okView")

        host.activity!!.finish()
        host.settle()
        host.launch().act("tap:buttonModelsController")
        tapItem(host, R.id.mainRecyclerView, 2) // composites: the user's is the last
        tapItem(host, R.id.renderableRecyclerView, list(host).adapter!!.itemCount - 1)
        awaitFace(host, model, texture)

        host.act("tap:minusView")
        tapItem(host, R.id.renderableRecyclerView, 1) // the texture, no longer kept
        host.act("tap:okView")
        awaitFace(host, model)
        val saved = PreferencesManager(host.app).getSavedComposites()
        assertTrue(CompositeContainer(listOf(model)) in saved)
        assertTrue(CompositeContainer(listOf(model, texture)) !in saved)
    }

    @Test
    fun resetStateClearsStoredComposites() {
        val mine = CompositeContainer(listOf(model, texture))
        val host = launch { // a subscriber: the toolbar with the options menu shows
            PreferencesManager(it.app).saveCurrentComposites(listOf(mine))
            it.billing.own("com.atelind.premium.month.20201229")
        }
        tapItem(host, R.id.mainRecyclerView, 2)
        val shown = list(host).adapter!!.itemCount
        assertTrue(mine in PreferencesManager(host.app).getSavedComposites())

        host.act("menu:action_reset_state")
        assertEquals(shown - 1, list(host).adapter!!.itemCount)
        assertTrue(mine !in PreferencesManager(host.app).getSavedComposites())
    }

    /** A device under 4 GB hides the butterflies; an edit confirmed there keeps them in the stored composites. */
    @Test
    fun editOnALowMemoryDeviceKeepsTheStoredButterflies() {
        val mine = CompositeContainer(listOf(model, MaskCatalog.models.first { it.type == Butterflies }))
        val host = launch {
            shadowOf(it.app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 2L shl 30 })
            PreferencesManager(it.app).saveCurrentComposites(listOf(mine))
        }
        tapItem(host, R.id.mainRecyclerView, 2)
        tapItem(host, R.id.renderableRecyclerView, list(host).adapter!!.itemCount - 1)
        host.act("tap:minusView")
        host.act("tap:okView")
        assertTrue(mine in PreferencesManager(host.app).getSavedComposites())
    }

    /** The app started again by a user who has seen the download screen, with the sheet open. */
    private fun launch(before: (AppHost) -> Unit = {}): AppHost {
        val host = AppHost()
        host.allowCapture() // the permission panel takes every touch
        host.assetPacks.install(*host.assetPacks.packs.toTypedArray())
        PreferencesManager(host.app).saveDownloadFragmentHasShown()
        before(host)
        host.launch().waitFor("buttonModelsController").act("tap:buttonModelsController")
        return host
    }

    private fun list(host: AppHost) = host.activity!!.findViewById<RecyclerView>(R.id.renderableRecyclerView)

    private fun tapItem(host: AppHost, list: Int, position: Int) {
        val view = host.activity!!.findViewById<RecyclerView>(list)
        view.scrollToPosition(position)
        host.settle()
        view.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.settle(100)
    }

    /** Waits (the loader reads the packs' files in the background) until the face shows exactly [items]. */
    private fun awaitFace(host: AppHost, vararg items: AssetItem) {
        val expected = items.map { it.assetPath }.toSet()
        var shown = emptySet<String>()
        for (i in 0 until 300) {
            val nodes = (host.activity as MainActivity).arFragment!!.arSceneView.scene.children.filterIsInstance<AugmentedFaceNode>()
            shown = nodes.mapNotNull { (it.faceRegionsRenderable?.source ?: it.faceMeshTexture?.source)?.path?.substringAfter("/assets/") }.toSet()
            if (shown == expected) return
            host.settle(100)
        }
        assertEquals(expected, shown)
    }
}
