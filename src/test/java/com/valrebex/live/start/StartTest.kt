/*
 * Checks how the app starts. A plain launch must end on MainActivity, with its full-screen toolbar
 * set as the action bar and an options menu of three items in a fixed order. A device that reports
 * an older OpenGL ES version gets only a long toast: no activity is left and no other activity is
 * started.
 */
package com.valrebex.live.start

import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.valrebex.live.R
import com.valrebex.live.demo.activity.SplashActivity
import com.valrebex.live.host.AppHost
import com.valrebex.live.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsMainActivityWithToolbarAndMenu() {
        val host = AppHost().launch()
        val main = host.activity as MainActivity
        assertNotNull(main.findViewById<Toolbar>(R.id.toolbar_full_screen))
        assertNotNull(main.supportActionBar)
        // The !! fails the test if no options menu was created.
        val menu = host.optionsMenu(main)!!
        // The ids are read in menu index order, so the item order is checked too.
        assertEquals(
            listOf(R.id.action_reset_state, R.id.action_toggle_back_camera, R.id.action_reload_assets),
            (0 until menu.size()).map { menu.getItem(it).itemId })
    }

    @Test
    fun splashRefusesDeviceWithOpenGlEs2() {
        val host = AppHost().glEsVersion(0x20000).launch()
        // The splash finishes itself, so no activity is left in the host.
        assertTrue(host.activity == null)
        assertEquals("Application requires OpenGL ES 3.0 or later", ShadowToast.getTextOfLatestToast())
        // A null next started activity means the splash started no other screen.
        assertTrue(shadowOf(host.app).nextStartedActivity == null)
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
