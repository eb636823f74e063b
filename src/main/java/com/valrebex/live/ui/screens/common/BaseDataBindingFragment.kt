package com.valrebex.live.ui.screens.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR

// Base class for fragments whose layout is inflated with data binding;
// the view model is bound to the layout in initViews()
abstract class BaseDataBindingFragment<B : ViewDataBinding, T : BaseViewModel> :
    BaseViewModelFragment<T>() {

    /**
     * Set in onCreateView(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set the lifecycle owner of the binding to this fragment
        binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false).apply {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = this@BaseDataBindingFragment
        }
        // super.onCreateView() is not called, so rootView must be set here for BaseFragment.
        rootView = binding.root
        return rootView
    }

    override fun initViews() {
        super.initViews()
        // Needs binding, so initViews() must run after onCreateView().
        binding.setVariable(BR.viewModel, viewModel)
    }
}
