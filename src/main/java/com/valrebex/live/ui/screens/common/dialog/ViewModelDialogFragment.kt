/*
 * Supplies each data-bound dialog with a view model made by the injected factory, binds it as the
 * layout's viewModel variable, and forwards state saving and restoring to it.
 */
package com.valrebex.live.ui.screens.common.dialog

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.valrebex.live.ui.screens.common.BaseViewModel
import kotlin.reflect.KClass
import org.kodein.di.instance

abstract class ViewModelDialogFragment<B : ViewDataBinding, V : BaseViewModel> :
    BaseDialogFragment<B>() {

    abstract val viewModelClass: KClass<V>

    /**
     * Lazy, so the injected factory is resolved on first access; the instance is scoped to this
     * fragment through ViewModelProviders and survives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, viewModeFactory)
            .get(viewModelClass.java)
    }

    private val viewModeFactory: ViewModelProvider.Factory by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the binding exists; layout expressions that use
        // viewModel resolve only from this point.
        binding.setVariable(BR.viewModel, viewModel)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // An empty Bundle stands in when there is no saved state, so the view model always
        // receives a non-null Bundle.
        viewModel.onViewStateRestored(savedInstanceState ?: Bundle())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }
}
