/*
 * Drives the capture screen's permission panel through an AppHost: tapping exit leaves the launch
 * screen, tapping the panel's button makes the app ask for permissions, and the test answers the
 * system dialog. One case grants and expects MainActivity back on top with the preview drawing
 * frames. The other denies twice without asking again and expects the app-details settings screen
 * only after the second denial.
 */
package com.valrebex.live.capture

import android.Manifest
import android.provider.Settings
import android.view.SurfaceView
import app.permission.PermissionRequester
import com.karumi.dexter.DexterActivity
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.DeviceEgl
import com.valrebex.live.host.DeviceSurfaceView
import com.valrebex.live.host.answerPermissions
import com.valrebex.live.host.framesShown
import com.valrebex.live.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The capture screen's permission panel (CaptureFragment is @AutoRequest'ed; PermissionRequester asks through Dexter). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceSurfaceView::class, DeviceEgl::class])
class PermissionTest {

    @Test
    fun grantingThePanelsRequestStartsThePreview() {
        // The panel must be on the screen before the request, or the button tap below has nothing
        // to reach.
        val host = captureScreen()
        assertTrue(host.find("permissionLayout").isShown)

        host.act("tap:requestPermissionsButton")
        // AppHost treats the permission request as another app's screen and does not stop the
        // activity under it, so the top activity is still the Dexter activity that asked.
        val asking = host.activity as DexterActivity
        // The lists are compared for equality, so all three permissions must be asked for, in this
        // order.
        assertEquals(
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(asking).lastRequestedPermission.requestedPermissions.toList())
        host.answerPermissions(grant = true)
        // The 300 ms run in 20 ms steps, which gives the finished Dexter activity time to be
        // dropped and the preview time to draw.
        host.settle(300)

        assertTrue(host.activity is MainActivity)
        // find falls back to a hidden view with that id, so this reads false instead of throwing.
        assertFalse(host.find("permissionLayout").isShown)
        assertTrue((host.find("fullscreenSurfaceView") as SurfaceView).framesShown > 0)
    }

    @Test
    fun permanentDenialOffersTheAppSettings() {
        // Without this reset, a permanent denial from an earlier test in the same JVM would carry
        // over, and the settings screen would open on the first denial and fail the isEmpty check.
        PermissionRequester.permanentlyDenied = false // a new process
        val host = captureScreen()
        host.act("tap:requestPermissionsButton")
        host.answerPermissions(grant = false, askAgain = false)
        assertTrue(host.find("permissionLayout").isShown)
        // After the first denial the panel stays up, and no app-details intent has been started
        // yet.
        assertTrue(appSettings(host).isEmpty())

        host.settle(500) // the button takes a tap again 0.5 s after the last one (delayClick)
        host.act("tap:requestPermissionsButton") // the system denies at once now
        host.answerPermissions(grant = false, askAgain = false)
        assertTrue(host.find("permissionLayout").isShown)
        // single() also proves that both denials together opened the settings screen exactly once,
        // with the package URI of this app.
        assertEquals("package:${host.app.packageName}", appSettings(host).single().dataString)
    }

    /**
     * outside keeps every intent started for another app's screen, in order, so only the
     * app-details ones are left.
     */
    private fun appSettings(host: AppHost) = host.outside.filter { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }

    private fun captureScreen(): AppHost {
        // launch settles the launcher activity before the exit tap, so the tap finds a laid-out
        // screen.
        val host = AppHost().launch()
        host.act("tap:exit")
        return host
    }
}
