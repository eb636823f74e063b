/*
 * Hosts the YouTube privacy list screen: newInstance puts the destination entity into the fragment
 * arguments, and initViews reads it back after the base setup and gives it to the view model.
 */
package com.valrebex.live.ui.screens.destinations.privacy.youtube

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.destination.YtDestinationEntity
import com.valrebex.live.ui.screens.destinations.privacy.common.PrivacyListFragment

class YtPrivacyListFragment :
    PrivacyListFragment<ViewDataBinding, YtPrivacyListViewModel>() {
    override val viewModelClass = YtPrivacyListViewModel::class

    companion object {
        private const val DESTINATION_KEY = "KEY_YT_DESTINATION"

        fun newInstance(entity: YtDestinationEntity) =
            YtPrivacyListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DESTINATION_KEY, entity)
                }
            }
    }

    override fun initViews() {
        super.initViews()
        // The !! throws if the arguments lack the entity, as happens when the fragment is built
        // without newInstance.
        viewModel.ytDestination = arguments?.getParcelable(DESTINATION_KEY)!!
    }
}
