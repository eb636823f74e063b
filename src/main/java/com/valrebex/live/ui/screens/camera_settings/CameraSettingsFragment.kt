package com.valrebex.live.ui.screens.camera_settings

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.doOnPreDraw
import com.valrebex.live.R
import app.databinding.CameraSettingsBinding2
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import app.livedata.ext.observeNotNull
import app.display.TabletChecker
import app.display.OrientationProvider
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
         * Key of the CameraSettingsConfig parcelable in the parent dialog's arguments, read in
         * onCreate.
         */
        internal const val CONFIG_KEY = "cameraSettingsConfig"
    }

    override val layoutId: Int = R.layout.fragment_camera_settings
    override val viewModelClass: KClass<CameraSettingsViewModel> = CameraSettingsViewModel::class

    private val orientationManager: OrientationProvider by instance()
    private val deviceInfoProvider: TabletChecker by instance()

    /**
     * If filters are disabled, need to set width for background params to match mute background width
     * - then background of the grid can has dimensions which is equal to width with mute button
     */
    private fun handleDisabledFiltersUi() {
        // Landscape phones keep their own width; only portrait or tablet layouts are matched to
        // the mute button.
        if (orientationManager.getOrientation() == ScreenOrientation.PORTRAIT || deviceInfoProvider.isTablet()) {
            // Waits for the pre-draw pass, since muteView has no measured width before layout.
            binding.gridView.doOnPreDraw {
                binding.gridView.layoutParams = binding.gridView.layoutParams.apply { width = binding.muteView.width }
            }
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()

        // Inner destinations from the view model are shown inside the parent dialog.
        viewModel.innerNavigationLiveData.observeNotNull(viewLifecycleOwner, parentDialog::navigateTo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (parentDialog.arguments?.getParcelable<Parcelable>(CONFIG_KEY) as? CameraSettingsConfig)?.let {
            // Runs only when the arguments hold a CameraSettingsConfig; otherwise initialize is
            // skipped. Once per fragment: a view re-created on return from an inner screen keeps
            // the settings changed there.
            viewModel.initialize(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a false value adjusts the width; true leaves the layout unchanged.
        viewModel.enableFiltersLiveData.observeNotNull(viewLifecycleOwner) { if (!it) handleDisabledFiltersUi() }
    }

    override fun provideTitle(): String = getString(R.string.camera_settings_title)
}
