package com.valrebex.live.masks

import android.Manifest
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.asset.CrownType
import app.asset.MaskCatalog
import app.asset.TypeCatalog
import com.android.vending.assetpacks.AssetDeliveryStandIn
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.ar.sceneform.ux.AugmentedFaceNode
import com.valrebex.live.R
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.assetPacks
import com.valrebex.live.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The download screen of a fresh install, Google Play serving every mask pack. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MaskPackDownloadTest {

    @Test
    fun downloadedPacksCompleteAndTheirMasksBecomeSelectable() {
        val host = launch()
        assertEquals(17, rows(host).adapter!!.itemCount) // pack 0 is hidden below 4 GB
        unselectAll(host)
        tapItem(host, R.id.downloadAssetsRecyclerView, 0)
        tapItem(host, R.id.downloadAssetsRecyclerView, 1)
        host.act("tap:downloadBtn")
        await(host, "asset1_pack and asset2_pack installed") { host.assetPacks.installed() == setOf("asset1_pack", "asset2_pack") }
        // Each installed pack drops its row: 17 − 2 = 15.
        await(host, "their rows gone") { rows(host).adapter!!.itemCount == 15 }

        host.act("tap:exit")
        host.waitFor("buttonModelsController").act("tap:buttonModelsController")
        // The position is counted in the accessory types with butterflies left out, since launch
        // reports 0 bytes of memory, under the 4 GB at which butterflies show.
        tapItem(host, R.id.categoriesRecyclerView, TypeCatalog.accessoryTypes.filter { it.typeName != "butterflies" }.indexOf(CrownType))
        host.act("tap:renderableIcon")
        val crown = MaskCatalog.models.first { it.type == CrownType }.assetPath
        // Passes once a face node's renderable comes from the crown model's file in the installed
        // pack's assets.
        await(host, "$crown on the face") {
            (host.activity as MainActivity).arFragment!!.arSceneView.scene.children.filterIsInstance<AugmentedFaceNode>()
                .any { it.faceRegionsRenderable?.source?.path?.endsWith("/assets/$crown") == true }
        }
    }

    @Test
    fun waitingForWifiAsksForMobileDataConfirmation() {
        val host = launch(memory = 8L shl 30)
        assertEquals(18, rows(host).adapter!!.itemCount)
        unselectAll(host)
        tapItem(host, R.id.downloadAssetsRecyclerView, 0)
        // The hold must be set before the download tap, so that the answer below, not a completed
        // install, decides what asset0_pack reports.
        host.assetPacks.playStore.holdBack("asset0_pack") // on a mobile network
        host.act("tap:downloadBtn")
        host.assetPacks.playStore.answer("asset0_pack", AssetPackStatus.WAITING_FOR_WIFI)
        host.settle(500)

        // The cast fails unless the WAITING_FOR_WIFI status has brought Play Core's dialog
        // activity to the front.
        val dialog = host.activity as PlayCoreDialogWrapperActivity
        val confirmation = dialog.intent.getParcelableExtra<PendingIntent>("confirmation_intent")!!
        assertEquals(AssetDeliveryStandIn.ACTION_CONFIRM_MOBILE_DATA, shadowOf(confirmation).savedIntent.action)
    }

    private fun launch(memory: Long = 0): AppHost {
        val host = AppHost()
        host.allowCapture() // the permission panel takes every touch
        val activityManager = host.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The memory is set and the packs are served before host.launch, so the download screen
        // builds its list with both in place.
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = memory })
        host.assetPacks.serve()
        host.launch()
        await(host, "every pack listed and selected") { (host.find("topCheckbox") as CheckBox).isChecked }
        return host
    }

    private fun unselectAll(host: AppHost) {
        // launch waited for the box to be checked, so one click leaves every row unselected.
        host.find("topCheckbox").performClick()
        host.settle(100)
    }

    private fun rows(host: AppHost) = host.activity!!.findViewById<RecyclerView>(R.id.downloadAssetsRecyclerView)

    private fun tapItem(host: AppHost, list: Int, position: Int) {
        // There is no scrolling, so this works only for rows already laid out; any other position
        // gives a null holder and the !! throws.
        host.activity!!.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.settle(100)
    }

    private fun await(host: AppHost, what: String, done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            host.settle(100)
        }
        throw AssertionError("not $what")
    }
}
