/*
 * Opens the engineering menu through AppHost and checks two of its actions. A dev flag switch must
 * read the same after the activity is finished and the app launched again. A Vimeo logout must
 * empty the stored account and restart MainActivity with the new-task and clear-task flags.
 * openMenu hides the build-dependent way the menu is reached.
 */
package com.valrebex.live.engineering

import android.content.Intent
import android.view.View
import android.widget.Switch
import app.config.BuildConfig
import app.live.account.store.SecureVimeoAccountStore
import com.valrebex.live.R
import com.valrebex.live.host.AppHost
import com.valrebex.live.service.model.vimeo.AccountType
import com.valrebex.live.service.model.vimeo.LiveQuota
import com.valrebex.live.service.model.vimeo.VmAccount
import com.valrebex.live.service.model.vimeo.VmMembership
import com.valrebex.live.service.model.vimeo.VmUser
import com.valrebex.live.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The engineering menu. Debug builds open it with its button; release builds hide the button, so
 * there the test shows the menu view itself and then uses it as the button would.
 */
@RunWith(RobolectricTestRunner::class)
class EngineeringMenuTest {

    @Test
    fun devFlagSwitchIsKeptAcrossARestart() {
        val host = AppHost().launch()
        openMenu(host)
        // The switch starts off, so a single click must turn it on.
        assertFalse(flagSwitch(host).isChecked)
        flagSwitch(host).performClick()
        // Settling lets the click's work on the main looper finish before the switch is read
        // again.
        host.settle(300)
        assertTrue(flagSwitch(host).isChecked)

        // Finishing and settling drops and destroys the only activity. Launching again then builds
        // a new one, so only saved state can leave the switch on.
        host.activity!!.finish()
        host.settle()
        host.launch()
        openMenu(host)
        assertTrue(flagSwitch(host).isChecked)
    }

    @Test
    fun vimeoLogoutClearsTheAccountAndRestartsMain() {
        val host = AppHost().launch()
        val user = VmUser("Ann", "/users/42", VmMembership(AccountType.PRO), LiveQuota(LiveQuota.Type.AVAILABLE))
        // blockingAwait waits for the save to complete, so the account exists before the menu
        // opens.
        SecureVimeoAccountStore.saveAccount(VmAccount("token", "bearer", "public", user)).blockingAwait()
        val main = host.activity as MainActivity
        openMenu(host)

        // A quoted name matches a view by its text or content description rather than by id.
        host.act("tap:\"Logout\"")
        assertFalse(SecureVimeoAccountStore.readAccount().blockingGet().hasValue())
        val restarted = host.activity as MainActivity
        assertNotSame(main, restarted)
        // Masking with both flags checks that the two flags are set whatever else is. AppHost
        // finishes every activity on clear-task before starting the new one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restarted.intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private fun openMenu(host: AppHost) {
        // find throws when no view has that id; runCatching turns that into false, so the exit tap
        // happens only when the button is shown.
        if (runCatching { host.find("exit").isShown }.getOrDefault(false)) host.act("tap:exit") // the download screen lies over it
        if (BuildConfig.SHOW_ENGINEERING_MENU) host.act("tap:showEngineeringMenuButton")
        else host.activity!!.findViewById<View>(R.id.engineeringMenuView).visibility = View.VISIBLE
        // The 400 ms settle lets the menu finish appearing before its switch or Logout is looked
        // up.
        host.settle(400)
    }

    private fun flagSwitch(host: AppHost) = host.find("settingSwitch") as Switch
}
