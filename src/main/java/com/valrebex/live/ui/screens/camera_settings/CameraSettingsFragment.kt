package com.valrebex.live.ui.screens.camera_settings

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.doOnPreDraw
import com.valrebex.live.R
import app.databinding.CameraSettingsBinding2
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import com.valrebex.live.util.livedata.ext.observeNotNull
import com.valrebex.live.util.ui.DeviceInfoProvider
import com.valrebex.live.util.ui.OrientationManager
import app.display.ScreenOrientation
import app.display.TitleProvider
import org.kodein.di.instance
import kotlin.reflect.KClass

/**
 * Fragment shows camera source settings
 *
 */
class CameraSettingsFragment : RouterDialogChildFragment<CameraSettingsBinding2, CameraSettingsViewModel>(), TitleProvider {

    companion object {
        /**
         * Arguments key for the CameraSettingsConfig parcelable read in onViewCreated.
         */
        internal const val CONFIG_KEY = "cameraSettingsConfig"
    }

    override val layoutId: Int = R.layout.fragment_camera_settings
    override val viewModelClass: KClass<CameraSettingsViewModel> = CameraSettingsViewModel::class

    private val orientationManager: OrientationManager by instance()
    private val deviceInfoProvider: DeviceInfoProvider by instance()

    /**
     * If filters are disabled, need to set width for background params to match mute background width
     * - then background of the grid can has dimensions which is equal to width with mute button
     */
    private fun handleDisabledFiltersUi() {
        // Landscape phones keep their own width; only portrait or tablet layouts are matched to
        // the mute button.
        if (orientationManager.getOrientation() == ScreenOrientation.PORTRAIT || deviceInfoProvider.isTablet()) {
            // Waits for the pre-draw pass, since muteView has no measured width before layout.
            binding.gridToggleView.doOnPreDraw {
                binding.gridToggleView.layoutParams = binding.gridToggleView.layoutParams.apply { width = binding.muteView.width }
            }
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()

        // Inner destinations from the view model are shown inside the parent dialog.
        observeNotNull(viewModel.innerNavigationLiveData, this, parentDialog::navigateTo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getParcelable<Parcelable>(CONFIG_KEY) as? CameraSettingsConfig)?.let {
            // Runs only when the arguments hold a CameraSettingsConfig; otherwise initialize is
            // skipped.
            viewModel.initialize(it)
        }

        // Only a false value adjusts the width; true leaves the layout unchanged.
        observeNotNull(viewModel.enableFiltersLiveData, this) { if (!it) handleDisabledFiltersUi() }
    }

    override fun provideTitle(): String = getString(R.string.camera_settings_title)
}
