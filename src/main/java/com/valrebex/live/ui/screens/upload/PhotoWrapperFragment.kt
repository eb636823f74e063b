/*
 * Shows whatever fragment class the share platform supplies. Once views are initialized, the view
 * model publishes the class, and the observer instantiates it inside the container.
 */
package com.valrebex.live.ui.screens.upload

import androidx.fragment.app.Fragment
import app.live.core.R
import app.databinding.UploadWrapperBinding
import app.livedata.ext.observeNotNull
import com.valrebex.live.ui.screens.common.BaseDataBindingFragment
import kotlin.reflect.KClass

class PhotoWrapperFragment : BaseDataBindingFragment<UploadWrapperBinding, UploadWrapperViewModel>() {

    override val layoutId: Int = R.layout.upload_wrapper

    override val viewModelClass: KClass<UploadWrapperViewModel> = UploadWrapperViewModel::class

    override fun setBackPressedInterceptor(backPressedInterceptor : (() -> Boolean)?) {
    }

    override fun initViews() {
        super.initViews()
        viewModel.onViewCreated()
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        viewModel.uploadFragmentLiveData.observeNotNull(this, ::showFragment)
    }

    /**
     * Each emission builds a fresh instance and replaces the container's current child. The class
     * therefore needs a public no-argument constructor, or newInstance throws. Because commit is
     * asynchronous, the swap happens on a later main-thread pass.
     */
    private fun showFragment(clazz: Class<out Fragment>) {
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, clazz.newInstance())
                .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
