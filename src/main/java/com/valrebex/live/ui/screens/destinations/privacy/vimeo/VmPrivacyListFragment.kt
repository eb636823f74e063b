/*
 * Shows the Vimeo privacy list by plugging the Vimeo view model into the shared privacy list
 * screen. On pause, after the base pause handling, it hands the fragment's context to
 * setAdjustResize.
 */
package com.valrebex.live.ui.screens.destinations.privacy.vimeo

import androidx.databinding.ViewDataBinding
import app.display.setAdjustResize
import com.valrebex.live.ui.screens.destinations.privacy.common.PrivacyListFragment
import kotlin.reflect.KClass

class VmPrivacyListFragment : PrivacyListFragment<ViewDataBinding, VmPrivacyListViewModel>() {

    override val viewModelClass: KClass<VmPrivacyListViewModel> = VmPrivacyListViewModel::class

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        setAdjustResize(context)
    }
}
