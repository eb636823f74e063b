/*
 * Sets up the application process: it applies strict mode policies, initializes the live SDK,
 * takes the SDK's Kodein container as this app's DI, and installs a logout action. The logout
 * action clears the stored account and restarts MainActivity as the only activity in a new task.
 */
package com.valrebex.live.demo

import android.app.Application
import android.content.Intent
import app.live.config.LiveSdk as VimeoLive
import app.bootstrap.AppConfigFactory
import app.bootstrap.StrictModeConfigurator
import app.live.account.store.SecureVimeoAccountStore
import app.live.action.ActionHolder as VmLogoutHandler
import com.valrebex.live.ui.screens.main.MainActivity
import com.facebook.FacebookSdk
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class MaskApplication : Application(), DIAware {

  init {
    // Application id used by the SDK
    FacebookSdk.setApplicationId("YOUR_APP_ID")
  }

  override lateinit var di: DI

  override fun onCreate() {
    super.onCreate()
    StrictModeConfigurator.applyPolicies()

    VimeoLive.initialize(AppConfigFactory.createLiveSdk(this))
    // di must be assigned before vmLogoutHandler is first read below, because that delegated
    // injection resolves through di.
    di = VimeoLive.kodeinDi.di

    vmLogoutHandler.action = {
      SecureVimeoAccountStore.clear()

      // Clear back stack
      startActivity(
        Intent(this@MaskApplication, MainActivity::class.java)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
  }

  private val vmLogoutHandler: VmLogoutHandler by instance()
}
