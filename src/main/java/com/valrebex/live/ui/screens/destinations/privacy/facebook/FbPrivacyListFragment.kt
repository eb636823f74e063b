/*
 * Shows the privacy list for one Facebook destination, which is passed in the arguments bundle
 * that newInstance builds. initViews reads the destination back and hands it to the view model.
 */
package com.valrebex.live.ui.screens.destinations.privacy.facebook

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.destination.FacebookDestination
import com.valrebex.live.ui.screens.destinations.privacy.common.PrivacyListFragment

class FbPrivacyListFragment : PrivacyListFragment<ViewDataBinding, FbPrivacyListViewModel>() {

    override val viewModelClass = FbPrivacyListViewModel::class

    override fun initViews() {
        super.initViews()
        // Throws if the fragment was created without newInstance's argument. The view model's
        // destination has to be set before any selection is handled.
        viewModel.fbDestination = arguments?.getParcelable<FacebookDestination>(destinationKey)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val destinationKey = "KEY_FB_DESTINATION"

        fun newInstance(entity: FacebookDestination) =
            FbPrivacyListFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(destinationKey, entity)
                    }
            }
    }
}
