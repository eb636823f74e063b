/*
 * A process-wide entry point. initialize must run before context or kodeinDi are read, since both
 * are lateinit. Initialization registers the application with AppInjector and Preferences, starts
 * Analytics only if it is not yet initialized, then builds the LiveModule from the same
 * dependencies.
 */
package app.live.config

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.sdk.client.core.Analytics
import app.live.di.VimeoLiveDependencies as LiveDependencies
import app.live.di.VimeoLiveModule as LiveModule
import app.injector.AppInjector
import app.storage.prefs.Preferences
import com.valrebex.live.ui.screens.camera_settings.AugmentedReality

@SuppressLint("StaticFieldLeak")
object LiveSdk {
    internal lateinit var context: Context
    internal lateinit var kodeinDi: LiveModule

   /**
    * A live holder of the current AugmentedReality value, which module code can observe or update.
    */
   internal val augmentedRealityData = MutableLiveData<AugmentedReality>()

    fun initialize(vimeoLiveDependencies: LiveDependencies) {
        this.context = vimeoLiveDependencies.application
        // Application services are set up before the LiveModule is constructed.
        initApplication(vimeoLiveDependencies)
        this.initKodein(vimeoLiveDependencies)
    }

    private fun initKodein(vimeoLiveDependencies: LiveDependencies) {
        kodeinDi = LiveModule(vimeoLiveDependencies)
    }

    private fun initApplication(vimeoLiveDependencies: LiveDependencies) {
        val application = vimeoLiveDependencies.application
        AppInjector.setApplication(application)
        Preferences.init(application)
        // This check makes a repeated initialize call, or an earlier start by the host, skip a
        // second Analytics initialization.
        if (!Analytics.isInitialized()) {
            Analytics.initialize(application)
        }
    }
}
