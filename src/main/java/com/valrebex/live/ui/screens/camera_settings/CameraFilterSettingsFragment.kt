/*
 * Shows the camera filter choices in a list inside a parent dialog and forwards each tap to the
 * view model, which stores the chosen filter. The dialog's dim is turned off while this screen is
 * started and turned back on when it stops. On stop, the view model is also asked to show the UI
 * controls again.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.os.Bundle
import android.view.View
import com.valrebex.live.R
import app.databinding.FilterSettingsBinding
import app.recycler.decor.SpacingItemDecoration
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import app.display.TabletChecker
import app.display.TitleProvider
import org.kodein.di.instance

/**
 * A fragment to select the camera filter.
 * Used to allow the user to select between multiple camera filters.
 */
class CameraFilterSettingsFragment : RouterDialogChildFragment<FilterSettingsBinding, CameraFilterSettingsViewModel>(),
    TitleProvider {

    private val deviceInfoProvider: TabletChecker by instance()

    override val layoutId = R.layout.filter_settings

    override val viewModelClass = CameraFilterSettingsViewModel::class

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = CameraFilterAdapter { selectedFilter ->
            viewModel.onFilterChanged(selectedFilter)
        }
        // The item spacing comes from a dimension resource cut to whole pixels by toInt, and it is
        // added only when the device is not a tablet.
        if (!deviceInfoProvider.isTablet()) binding.filterList.addItemDecoration(
            SpacingItemDecoration(resources.getDimension(R.dimen.camera_settings_item_spacing).toInt(), 0)
        )
    }

    override fun onStart() {
        super.onStart()
        parentDialog.enableDim(false)
    }

    override fun onStop() {
        super.onStop()
        viewModel.showUiControls()
        parentDialog.enableDim(true)
    }

    override fun provideTitle(): String = getString(R.string.camera_settings_filter_title)
}
