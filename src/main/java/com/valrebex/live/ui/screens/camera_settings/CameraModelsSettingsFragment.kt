/*
 * Lets the user pick an augmented reality model from a list and publishes the choice to
 * LiveSdk.augmentedRealityData. A model that is not Uriable is applied directly, and the parent
 * dialog is dismissed after a short delay. Picture and Video models first open the system content
 * picker; the returned content uri is turned into a file path, copied into the model and published
 * before the same delayed dismiss. pickerOpen is saved across recreation so the picker is not
 * opened twice, and onStop cancels any pending dismiss.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.valrebex.live.R
import app.live.config.LiveSdk
import app.databinding.CameraModelsSettingsBinding
import app.recycler.decor.SpacingItemDecoration
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import app.livedata.ext.observeNotNull
import app.display.TabletChecker
import app.display.TitleProvider
import org.kodein.di.instance

class CameraModelsSettingsFragment : RouterDialogChildFragment<CameraModelsSettingsBinding, CameraModelsSettingsViewModel>(),
        TitleProvider {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with DISMISS_DELAY_MS, so the dialog closes 300 ms after a final choice.
     * dismissAllowingStateLoss does not throw if the state has already been saved.
     */
    private val dismissRunnable = object : Runnable {
        override fun run() {
            parentDialog.dismissAllowingStateLoss()
        }
    }
    private val deviceInfoProvider: TabletChecker by instance()
    /**
     * True from the moment the picker is launched until its result arrives, and restored from the
     * saved state in onViewCreated.
     */
    private var pickerOpen = false

    override val layoutId = R.layout.camera_models_settings

    override val viewModelClass = CameraModelsSettingsViewModel::class

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let { pickerOpen = it.getBoolean(KEY_PICKER_OPEN) }
        binding.filterAdapter = CameraFilterAdapter { selectedFilter ->
            viewModel.onAugmentedRealityChanged(selectedFilter)
        }

        if (!deviceInfoProvider.isTablet()) binding.filterList.addItemDecoration(
            SpacingItemDecoration(resources.getDimension(R.dimen.camera_settings_item_spacing).toInt(), 0)
        )

        viewModel.selectedModel.observeNotNull(viewLifecycleOwner) { model ->
            LiveSdk.augmentedRealityData.setValue(model)

            // If the observer delivers a Uriable model again while the picker is still showing,
            // such as after recreation, pickerOpen stops a second picker from launching.
            if (model !is AugmentedReality.Uriable) handler.postDelayed(dismissRunnable, DISMISS_DELAY_MS)
            else if (!pickerOpen) launchContentPicker(model)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_PICK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        pickerOpen = false
        // Relies on the observer having set the model before the picker was launched; a null value
        // here throws.
        val selectedModel = LiveSdk.augmentedRealityData.value!!
        // Null data, a null uri or no path found by the provider all end as Uri.EMPTY. That value
        // takes the toast branch and publishes None.
        val uri = data?.data?.let { uri ->
            getPathFromUri(uri, requireContext().contentResolver)
        }.let { path ->
            path?.let { Uri.parse(it) } ?: Uri.EMPTY
        }

        LiveSdk.augmentedRealityData.setValue(
            if (uri != Uri.EMPTY) {
                when (selectedModel) {
                    is AugmentedReality.Picture -> selectedModel.copy(uri)
                    is AugmentedReality.Video -> selectedModel.copy(uri)
                    else -> AugmentedReality.None
                }
            } else {
                Toast.makeText(context, "Sorry, unable to load this video. Choose another one", Toast.LENGTH_SHORT).show()
                AugmentedReality.None
            }
        )
        handler.postDelayed(dismissRunnable, DISMISS_DELAY_MS)
    }

    /**
     * Resolves the file path behind a content uri, or null if the provider does not expose one.
     */
    private fun getPathFromUri(uri: Uri, contentResolver: ContentResolver): String? {
        var filePath: String? = null

        val projection = arrayOf(MediaStore.Images.Media.DATA)

        // A null cursor, a missing DATA column (index -1) or an empty result leaves filePath null,
        // and use closes the cursor in every case.
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            cursor.getColumnIndex(MediaStore.Images.Media.DATA).let { idx ->
                if (idx >= 0 && cursor.moveToFirst()) filePath = cursor.getString(idx)
            }
        }

        return filePath
    }

    private fun launchContentPicker(model: AugmentedReality) {
        Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    // Only Picture and Video set a MIME type; any other model starts the intent
                    // without one.
                    when (model) {
                        is AugmentedReality.Picture -> type = "image/*"
                        is AugmentedReality.Video -> type = "video/*"
                        else -> {}
                    }
                }
                .also { startActivityForResult(it, REQUEST_CODE_PICK) }
        pickerOpen = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_PICKER_OPEN, pickerOpen)
    }

    override fun onStart() {
        super.onStart()
        parentDialog.enableDim(false)
    }

    override fun onStop() {
        super.onStop()
        parentDialog.enableDim(true)
        // Removes a dismiss that is still pending, so it never runs after the fragment has
        // stopped.
        handler.removeCallbacks(dismissRunnable)
    }

    override fun provideTitle(): String = getString(R.string.camera_settings_model_title)

    companion object {
        const val REQUEST_CODE_PICK = 101
        const val DISMISS_DELAY_MS = 300L
        private const val KEY_PICKER_OPEN = "picker_open"
    }
}
