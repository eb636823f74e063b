/*
 * Hosts the main screen: inflates the layout, sets up a title-less toolbar, shows the engineering
 * menu toggle only when the build flag is set, and hands the billing manager to
 * MainActivityViewModel. Billing callbacks drive the view model in order: onCreate passes the
 * manager, onInitialize marks billing ready, and each onResume refreshes subscription data. That
 * refresh does nothing until onInitialize has run. As ArHost it finds the AR camera fragment
 * anywhere in the fragment tree on each access. A ConditionHolder gets the first chance at every
 * back press.
 */
package com.valrebex.live.ui.screens.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayout
import app.config.BuildConfig
import com.valrebex.live.R
import app.ui.ar.ArHost
import app.billing.BillingActivity
import com.valrebex.live.ui.screens.camera_settings.AugmentedReality
import com.valrebex.live.ui.screens.capture.ArCameraFragment
import com.valrebex.live.ui.screens.download_assets.DownloadAssetsFragment
import com.valrebex.live.ui.screens.engineering.EngineeringMenuView
import app.ui.predicate.ConditionHolder
import app.display.hide
import app.display.show
import org.kodein.di.instance

class MainActivity : BillingActivity<MainActivityViewModel>(), ArHost, ToolBarVisibility {
    override val viewModelClass = MainActivityViewModel::class

    private val backPressedDelegate: ConditionHolder by instance()

    private var arCameraFragment: ArCameraFragment? = null
    private val augmentedRealityState = MutableLiveData<AugmentedReality>()

    /**
     * Depth-first walk that keeps overwriting the field, so the last ArCameraFragment visited
     * wins; it does not stop at the first match.
     */
    private fun findArCameraFragment(fragmentManager: FragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is ArCameraFragment) {
                arCameraFragment = fragment
            }
            // A fragment that a running transaction has added but not attached yet has no child
            // manager to walk.
            if (fragment.isAdded) findArCameraFragment(fragment.childFragmentManager)
        }
    }

    /**
     * False both when no fragment carries the tag and when the tagged fragment is not currently
     * visible.
     */
    private val isDownloadAssetsFragmentVisible: Boolean
        get() {
            val downloadAssetsFragment = supportFragmentManager.findFragmentByTag(downloadAssetsFragmentTag) as DownloadAssetsFragment?
            return downloadAssetsFragment?.isVisible ?: false
        }

    private fun resetAppState() {
        viewModel.resetState()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_full_screen)
        toolbar.title = ""
        setSupportActionBar(toolbar)
    }

    override fun augmentedReality(): MutableLiveData<AugmentedReality> {
        return augmentedRealityState
    }

    /**
     * Clearing the field first keeps a fragment removed since the last lookup from being returned;
     * the result is null when none is found.
     */
    override val arFragment: ArCameraFragment?
        get() {
            // Searches the whole fragment tree, including child fragments.
            arCameraFragment = null
            findArCameraFragment(supportFragmentManager)
            return arCameraFragment
        }

    public override fun hideToolBar() {
        findViewById<Toolbar>(R.id.toolbar_full_screen).hide()
    }

    fun navigateToLoadFragment() {
        supportFragmentManager.beginTransaction().apply {
            // Replacing root_layout and adding to the back stack lets Back return to the previous
            // content; the tag is what isDownloadAssetsFragmentVisible looks up.
            replace(R.id.root_layout, DownloadAssetsFragment(), downloadAssetsFragmentTag)
            addToBackStack(null)
            commit()
        }
    }

    override fun onBackPressed() {
        // When evaluate returns true the press stops here; only otherwise does the default back
        // handling run and the view model clear its video events.
        if (!backPressedDelegate.evaluate()) {
            super.onBackPressed()
            viewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<EngineeringMenuView>(R.id.engineeringMenuView).initWith(di)
        findViewById<Button>(R.id.showEngineeringMenuButton).apply {
            // Builds without SHOW_ENGINEERING_MENU hide only the toggle button; the menu view is
            // still initialised with the DI container above.
            visibility = if (BuildConfig.SHOW_ENGINEERING_MENU) View.VISIBLE else View.GONE
            setOnClickListener {
                if (this@MainActivity.findViewById<EngineeringMenuView>(R.id.engineeringMenuView).visibility == View.VISIBLE) {
                    this@MainActivity.findViewById<EngineeringMenuView>(R.id.engineeringMenuView).hide()
                } else {
                    this@MainActivity.findViewById<EngineeringMenuView>(R.id.engineeringMenuView).show()
                }
            }
        }
        setupToolbar()
        // The manager must be stored before billing reports ready; otherwise the view model's
        // null-safe calls skip loading products and purchases.
        viewModel.initViewModel(billingManager)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onInitialize() {
        viewModel.billingInitialized()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset_state -> {
                resetAppState()
                true
            }

            R.id.action_toggle_back_camera -> {
                onBackPressed()
                true
            }

            R.id.action_reload_assets -> {
                navigateToLoadFragment()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-reads products and purchases on every return to the foreground, so a purchase made
        // meanwhile is picked up; before billing initialises this does nothing.
        viewModel.updateSubscriptionData()
    }

    override fun onSupportNavigateUp(): Boolean =
        Navigation.findNavController(this, R.id.model_controller_container_view).navigateUp()

    fun reinitializeAssetData() {
        // Skipped while the download screen is visible; otherwise it passes the call to the AR
        // fragment if one exists.
        if (!isDownloadAssetsFragmentVisible) {
            arFragment?.reinitializeAssetData()
        }
    }

    fun selectPhotoTab() {
        findViewById<TabLayout>(R.id.tabLayout).apply {
            // Selects the first tab by position, so the tab order in the layout decides which tab
            // this shows.
            selectTab(getTabAt(0))
        }
    }

    public override fun showToolBar() {
        findViewById<Toolbar>(R.id.toolbar_full_screen).show()
    }

    companion object {
        // Tag for currently shown DownloadAssetsFragment.
        const val downloadAssetsFragmentTag = "DOWNLOAD_ASSETS_FRAGMENT_TAG"
    }
}
