/*
 * Hosts CameraSettingsFragment as the root screen of a router dialog. The size override calls
 * requireContext, so it must only run while the fragment is attached, or it throws
 * IllegalStateException.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.view.ViewGroup
import com.valrebex.live.R
import com.valrebex.live.ui.screens.common.dialog.RouterDialogFragment
import app.display.getDimensionPixels

/**
 * Dialog fragment acts as container [CameraSettingsFragment]
 *
 */
class CameraSettingsRouterFragment : RouterDialogFragment<CameraSettingsFragment>() {

    override val rootFragmentClass: Class<CameraSettingsFragment> = CameraSettingsFragment::class.java

    /**
     * Fixed dialog size taken from dimension resources
     */
    override fun createAnchorLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        requireContext().getDimensionPixels(R.dimen.camera_settings_width),
        requireContext().getDimensionPixels(R.dimen.camera_settings_height)
    )
}
