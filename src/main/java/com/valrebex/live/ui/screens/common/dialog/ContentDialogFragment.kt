package com.valrebex.live.ui.screens.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config.ResourceIds
import com.valrebex.live.ui.screens.common.BaseViewModel

/**
 * [TitleDialogFragment] with a content area that can be set up to display anything by inflating
 * a layout and attaching it to the specified view in the overlay.
 */
abstract class ContentDialogFragment<B : ViewDataBinding, VM : BaseViewModel> : TitleDialogFragment<VM>() {

    abstract val contentLayoutResId: Int

    lateinit var contentBinding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The overlay must exist first, since the content container is looked up inside its
        // binding.
        val overlayView = super.onCreateView(inflater, container, savedInstanceState)

        // Attached to the container, so the content becomes part of the overlay.
        contentBinding = DataBindingUtil.inflate<B>(
            inflater,
            contentLayoutResId,
            binding.root.findViewById<FrameLayout>(ResourceIds.ViewIds.contentContainer),
            true
        ).apply {
            setLifecycleOwner(this@ContentDialogFragment)
            // Exposes viewModel to the content layout.
            setVariable(androidx.databinding.library.baseAdapters.BR.viewModel, viewModel)
        }

        // The overlay root is returned because the content already sits inside it.
        return overlayView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
