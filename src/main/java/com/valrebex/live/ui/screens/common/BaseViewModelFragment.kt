/*
 * Binds a fragment to a lazily created view model from the injected factory and turns the view
 * model's navigation events into navigation controller calls. While resumed, the fragment puts the
 * view model's back-press handler into the shared condition holder. It clears the handler on
 * pause, so a paused fragment no longer intercepts back presses.
 */
package com.valrebex.live.ui.screens.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.livedata.ext.observeNotNull
import app.navigation.fragment.BackStackEmptyEvent
import app.ui.predicate.ConditionHolder
import com.valrebex.live.ui.screens.common.dialog.InnerBackNavigationHandler
import org.kodein.di.instance
import kotlin.reflect.KClass

abstract class BaseViewModelFragment<T : BaseViewModel> : BaseFragment(), InnerBackNavigationHandler {

    abstract val viewModelClass: KClass<T>

    open val viewModel: T by lazy {
        ViewModelProviders.of(this, viewModeFactory).get(viewModelClass.java)
    }

    val viewModeFactory: ViewModelProvider.Factory by instance()

    val innerStackPoppedDelegate by instance<BackStackEmptyEvent>()
    private val backPressedDelegate by instance<ConditionHolder>()

    override fun onPause() {
        super.onPause()
        setBackPressedInterceptor(null)
    }

    override fun onResume() {
        super.onResume()
        setBackstackInterceptor()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing saved state becomes an empty bundle, so the view model never receives null
        // here.
        viewModel.onViewStateRestored(savedInstanceState ?: Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        subscribeObservers()
    }

    open fun subscribeObservers() {
        viewModel.navigationLiveData.observeNotNull(viewLifecycleOwner) {
            // Navigation exceptions are printed instead of crashing. A back event first calls
            // onBackPressed, which defers to the view model, and navigates up only when that
            // returns false.
            try {
                when (it) {
                    is ScreenDestination -> findNavController().navigate(it.id, it.args)
                    is BackDestination -> if (!onBackPressed()) findNavController().navigateUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun initViews() {
        // extra setup
    }

    open fun setBackPressedInterceptor(block: (() -> Boolean)?) {
        backPressedDelegate.condition = block
    }

    /**
     * Called from onResume to make the view model's onBackPressed the back-press condition.
     */
    open fun setBackstackInterceptor() = setBackPressedInterceptor(viewModel::onBackPressed)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean = viewModel.onBackPressed()
}
