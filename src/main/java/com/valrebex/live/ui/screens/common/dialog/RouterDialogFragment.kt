/*
 * Hosts a child-fragment back stack inside a dialog. A FragmentRouter over the child fragment
 * manager puts the root fragment into the fragment container, and navigateTo and navigateBack push
 * and pop destinations. After each stack change, and when the view is created, the back icon,
 * title and title action are refreshed from the current destination through TitleProvider and
 * ActionItem. A Back key press or a title click goes first to the current fragment if it is an
 * InnerBackNavigationHandler, and the stack is popped only when that fragment declines. The router
 * is assigned in onCreate, so every navigation call must come after it.
 */
package com.valrebex.live.ui.screens.common.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valrebex.live.R
import com.valrebex.live.ui.screens.common.viewmodel.RouterViewModel
import app.display.ActionItem
import app.display.TitleProvider
import app.display.hideKeyboard
import app.navigation.fragment.FragmentRouter
import app.navigation.fragment.BackStackEmptyEvent
import app.navigation.fragment.Router
import app.navigation.fragment.RouterDestination
import kotlin.reflect.KClass
import org.kodein.di.instance

abstract class RouterDialogFragment<F : Fragment> : TitleDialogFragment<RouterViewModel>() {

    /**
     * Instantiated through its no-argument constructor on first creation, and compared by exact
     * class, not subtype, to detect when the root is destroyed.
     */
    abstract val rootFragmentClass: Class<F>

    override val viewModelClass: KClass<RouterViewModel> = RouterViewModel::class

    private lateinit var router: Router

    private val innerStackPoppedDelegate: BackStackEmptyEvent by instance()

    /**
     * Returns null and does nothing while the dialog or its window is not yet available.
     */
    fun enableDim(enabled: Boolean) = dialog?.window?.run {
        if (enabled) {
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Acts only when needLiftUp is true, a view exists and the dialog is an AnchorDialog; it
     * returns the view in that case and null otherwise.
     */
    fun liftDialog(needLiftUp: Boolean) = view?.takeIf { needLiftUp }?.also { view ->
        (dialog as? AnchorDialog)?.moveTop(view)
    }

    /**
     * Pops first, then hides the keyboard from this dialog's view if it still exists.
     */
    fun navigateBack() {
        router.popBackStack()
        view?.hideKeyboard()
    }

    fun navigateTo(destination: RouterDestination) {
        router.add(destination)
    }

    /**
     * True only when the current fragment implements InnerBackNavigationHandler and reports that
     * it consumed the press; with no destination or a non-handler fragment the result is false.
     */
    private fun dispatchBackPressed(): Boolean {
        return router.getCurrentDestination()?.destinationFragment?.let { fragment ->
            (fragment as? InnerBackNavigationHandler)?.onBackPressed()
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router = FragmentRouter(childFragmentManager, R.id.fragmentContainer).apply {
            // On recreation the child fragment manager restores its own fragments, so the root is
            // placed only on a fresh start.
            if (savedInstanceState == null) {
                replace(RouterDestination(rootFragmentClass.newInstance() as Fragment))
            }
        }

        // Refreshes on every back stack change while a view exists. The subscription is released on destroy.
        router.observeBackStack().subscribe { if (view != null) updateViews() }.addToOnDestroy()

        // Signals that the inner stack was popped once its root fragment is destroyed
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                if (fragment::class.java == rootFragmentClass) {
                    innerStackPoppedDelegate.post(Unit)
                }
            }
        }, false)
    }

    /**
     * Keeps the root view's current width and replaces its layout params with FrameLayout params
     * of the given height.
     */
    private fun setDialogHeight(height: Int) {
        val dialogRootView = view!!.findViewById<LinearLayout>(R.id.dialogRootView)
        dialogRootView.layoutParams = FrameLayout.LayoutParams(dialogRootView.layoutParams.width, height)
    }

    override fun onResume() {
        super.onResume()

        // While the router can go back, both down and up Back events are consumed, but only
        // ACTION_DOWN acts, so one press pops once; at the root, returning false leaves Back to
        // the dialog's default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && router.canGoBack()) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    handleBackPress()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    private fun handleBackPress() {
        if (!dispatchBackPressed()) {
            navigateBack()
        }
    }

    /**
     * The back icon click reaches here from TitleDialogFragment; there is no canGoBack check
     * because updateViews hides that icon at the root.
     */
    override fun onTitleClick() {
        super.onTitleClick()
        handleBackPress()
    }

    /**
     * Leaves the previous title in place when the current fragment is not a TitleProvider.
     */
    private fun updateTitle() {
        router.getCurrentDestination()?.destinationFragment?.let { fragment ->
            (fragment as? TitleProvider)?.let { title = it.provideTitle() }
        }
    }

    /**
     * Unlike the title, a fragment that is not an ActionItem passes null on, which clears the
     * action text and click listener.
     */
    private fun updateTitleAction() {
        router.getCurrentDestination()?.destinationFragment?.let { fragment ->
            updateTitleAction(fragment as? ActionItem)
        }
    }

    private fun updateViews() {
        // The back icon is shown only while the router reports a destination to go back to.
        requireView().findViewById<ImageView>(R.id.backView).visibility = if (router.canGoBack()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateTitle()
        updateTitleAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()

        if (savedInstanceState == null) {
            // Waits for the first layout pass so view.height holds the measured value rather than
            // 0; this is skipped after a state restore.
            view.doOnPreDraw {
                viewModel.onHeightMeasured(view.height)
            }
        }
    }
}
