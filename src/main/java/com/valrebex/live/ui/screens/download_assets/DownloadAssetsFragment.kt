/*
 * Shows a selectable list of Play asset packs with a master checkbox, a download button and an
 * exit button, all driven by a view model shared with the host activity. onAttach fetches that
 * view model, creates the AssetPackManager and passes it to the view model before any view exists.
 * The base class's onViewCreated runs initViews, which builds the adapter and listeners;
 * subscribeToViewModel then maps each LiveData onto the views. User actions (item selection, the
 * master checkbox, download) go back to the view model as calls, while onResume and onPause hide
 * and restore the activity toolbar.
 */
package com.valrebex.live.ui.screens.download_assets

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.oblanex.state.AssetPackInitializer
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.live.app.R
import app.display.gone
import app.display.hide
import app.display.show
import app.livedata.ext.observeNotNull
import app.livedata.ext.zip
import com.valrebex.live.ui.screens.common.BaseViewModelFragment
import com.valrebex.live.ui.screens.download_assets.adapter.DownloadAssetsAdapter
import com.valrebex.live.ui.screens.main.MainActivity
import com.valrebex.live.ui.screens.main.ToolBarVisibility

class DownloadAssetsFragment : BaseViewModelFragment<DownloadAssetsViewModel>() {
    override val viewModelClass = DownloadAssetsViewModel::class
    override val layoutId = R.layout.fragment_download_assets

    /**
     * Back presses are not intercepted by this fragment: the capture screen that it is shown with
     * keeps its interceptor. The passed interceptor is not stored.
     */
    override fun setBackPressedInterceptor(block: (() -> Boolean)?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to the activity, not the fragment, so other screens of the same
        // activity see the same instance. It must be assigned before initAssetPackManager, which
        // calls into it; the lateinit field would throw otherwise.
        viewModel = ViewModelProviders.of(requireActivity(), viewModeFactory).get(viewModelClass.java)
        initAssetPackManager()
    }

    /**
     * Leaving the screen restores the toolbar hidden in onResume, then asks the AR fragment to
     * reload asset data and the view model to refresh bottom-sheet adapters, so packs downloaded
     * here show up elsewhere.
     */
    override fun onPause() {
        super.onPause()
        if (activity is ToolBarVisibility) {
            (activity as ToolBarVisibility).showToolBar()
        }
        if (activity is MainActivity) {
            (activity as MainActivity).arFragment?.reinitializeAssetData()
        }
        viewModel.notifyAdaptersInBottomSheetFragment()
    }

    override fun onResume() {
        super.onResume()
        if (activity is ToolBarVisibility) {
            (activity as ToolBarVisibility).hideToolBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews() has already run in super.onViewCreated: the adapter has to exist before the
        // observers subscribe, or the first item list would be dropped by the null-safe setItems
        // calls.
        subscribeToViewModel()
    }

    /**
     * Runs from onAttach, before any view exists, so the view model holds the manager before any
     * observer or button can trigger a download.
     */
    private fun initAssetPackManager() {
        assetPackManager = AssetPackManagerFactory.getInstance(requireContext())
        cellularDataConformation = AssetPackInitializer(assetPackManager)
        viewModel.initViewModel(assetPackManager)
    }

    private fun subscribeToViewModel() {
        with(viewModel) {
            // While info is being received, the list and all action controls are replaced by the
            // empty container; a null value is treated like false.
            isReceivingInfo.observe(viewLifecycleOwner) { isReceiving ->
                if (isReceiving == true) {
                    requireView().findViewById<RecyclerView>(R.id.downloadAssetsRecyclerView).gone()
                    requireView().findViewById<FrameLayout>(R.id.emptyRecyclerViewContainer).show()

                    requireView().findViewById<Button>(R.id.downloadBtn).hide()
                    requireView().findViewById<Button>(R.id.exit).hide()
                    requireView().findViewById<View>(R.id.topItem).hide()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.downloadAssetsRecyclerView).show()
                    requireView().findViewById<FrameLayout>(R.id.emptyRecyclerViewContainer).gone()

                    requireView().findViewById<Button>(R.id.downloadBtn).show()
                    requireView().findViewById<Button>(R.id.exit).show()
                    requireView().findViewById<View>(R.id.topItem).show()
                }
            }
            // A null or empty list shows the empty image and still clears the adapter, so stale
            // rows are not left behind.
            downloadItems.observe(viewLifecycleOwner) { items ->
                if (items.isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.emptyImageView).show()
                    requireView().findViewById<RecyclerView>(R.id.downloadAssetsRecyclerView).hide()
                    downloadAssetsAdapter?.setItems(emptyList())
                } else {
                    requireView().findViewById<ImageView>(R.id.emptyImageView).hide()
                    requireView().findViewById<RecyclerView>(R.id.downloadAssetsRecyclerView).show()
                    downloadAssetsAdapter?.setItems(items)
                }
            }
            // Both header texts are recomputed whenever either source emits. With no items they
            // show formatted zeros instead of whatever the top item holds.
            zip(topItem, downloadItems).observe(viewLifecycleOwner) { (topItem, downloadItems) ->
                if (downloadItems.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.packageSizeText)?.text = getFormattedPackageSizeString(context, 0)
                    requireView().findViewById<TextView>(R.id.amountOfItemsText)?.text = getFormattedAmountInPackageString(context, 0)
                } else {
                    requireView().findViewById<TextView>(R.id.packageSizeText)?.text = topItem.packageSize
                    requireView().findViewById<TextView>(R.id.amountOfItemsText)?.text = topItem.amountOfItems
                }
            }

            // mainStates is a pair of whether selection is partial and the explicit checked state.
            // The exit label switches to its loading text first, so it updates even while
            // downloading.
            zip(intermediateStateForMainCheckBox, loadingInProgress).observeNotNull(viewLifecycleOwner) { (mainStates, isDownloading) ->
                val (hasIntermediate, currentState) = mainStates
                requireView().findViewById<Button>(R.id.exit).apply {
                    text = this@DownloadAssetsFragment.resources.getString(
                        if (isDownloading) R.string.download_assets_exit_loading else R.string.download_assets_exit
                    )
                }

                // During a download the checkbox keeps its last look, since it is disabled by the
                // loadingInProgress observer anyway.
                if (isDownloading) {
                    return@observeNotNull
                }

                when {
                    hasIntermediate -> {
                        requireView().findViewById<MaterialCheckBox>(R.id.topCheckbox).apply {
                            setButtonDrawable(R.drawable.ic_checkbox_intermediate)
                        }
                    }
                    else -> {
                        // Setting isChecked here fires the listener from initViews when the value
                        // differs, which calls setSelectedCommonState again. A null currentState
                        // leaves the checked state unchanged and only restores the theme's normal
                        // indicator.
                        requireView().findViewById<MaterialCheckBox>(R.id.topCheckbox).apply {
                            setButtonDrawable(multiChoiceIndicatorResId)
                            currentState?.let { isChecked = it }
                        }
                    }
                }
            }
            // The emitted value is ignored; each emission asks AssetPackInitializer to run against
            // the activity.
            showCellularDataConformationIfNeed.observe(viewLifecycleOwner) {
                cellularDataConformation.initialize(requireActivity())
            }
            // INVISIBLE rather than GONE keeps the progress bar's space, so the header does not
            // shift. Adapter rows, the master checkbox and the download button are disabled
            // together, and the button is dimmed to half opacity while loading.
            loadingInProgress.observe(viewLifecycleOwner) { isLoading ->
                requireView().findViewById<ProgressBar>(R.id.topProgressBar).apply {
                    visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
                }
                downloadAssetsAdapter?.setEnabledState(!isLoading)
                requireView().findViewById<MaterialCheckBox>(R.id.topCheckbox).apply {
                    isEnabled = !isLoading
                }
                requireView().findViewById<Button>(R.id.downloadBtn).apply {
                    isEnabled = !isLoading
                    alpha = if(isLoading){
                        0.5f
                    }else{
                        1f
                    }
                }
            }
            // A toast is shown for every emission, whatever the payload.
            networkNotAvailableMessage.observe(viewLifecycleOwner) {
                Toast.makeText(requireContext(), getString(R.string.network_not_available_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Called by the base class during onViewCreated. It must run before subscribeToViewModel,
     * because the observers rely on the adapter and these views.
     */
    override fun initViews() {
        initRecyclerView()
        requireView().findViewById<MaterialCheckBox>(R.id.topCheckbox).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSelectedCommonState(isChecked)
        }

        requireView().findViewById<Button>(R.id.downloadBtn).setOnClickListener {
            viewModel.download()
        }
        requireView().findViewById<Button>(R.id.exit).setOnClickListener {
            // Exit delegates to the activity's back handling, since this fragment does not
            // intercept back presses itself.
            activity?.onBackPressed()
        }
        // Clicks on this button intentionally do nothing.
        requireView().findViewById<Button>(R.id.clearAssetsButton).setOnClickListener {
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.downloadAssetsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter reports the full current selection, which the view model receives
            // unchanged.
            downloadAssetsAdapter =
                DownloadAssetsAdapter { selectedItems ->
                    viewModel.changeSelectedItems(selectedItems)
                }
            adapter = downloadAssetsAdapter
        }
    }

    /**
     * Resolved from the current theme on each access, so the checkbox goes back to the platform's
     * standard multi-choice drawable after the intermediate drawable was set.
     */
    private val multiChoiceIndicatorResId: Int
        get() {
            val attrs = TypedValue()
            requireContext().theme.resolveAttribute(
                android.R.attr.listChoiceIndicatorMultiple,
                attrs,
                true
            )
            return attrs.resourceId
        }

    /**
     * Null until initRecyclerView runs, which is why observers call it with safe calls.
     */
    private var downloadAssetsAdapter: DownloadAssetsAdapter? = null

    override lateinit var viewModel: DownloadAssetsViewModel

    /**
     * Both are assigned in onAttach and live as long as the fragment instance, not its view.
     */
    private lateinit var assetPackManager: AssetPackManager
    private lateinit var cellularDataConformation: AssetPackInitializer
}
