/*
 * Gives each subclass activity a view model of the class it declares, obtained through the
 * injected factory once the activity is created.
 */
package com.valrebex.live.ui.screens.common

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import org.kodein.di.instance
import kotlin.reflect.KClass

abstract class BaseViewModelActivity<T : BaseViewModel> : BaseActivity() {

    abstract val viewModelClass: KClass<T>
    private val viewModeFactory: ViewModelProvider.Factory by instance()
    lateinit var viewModel: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before this assignment in onCreate throws.
        viewModel = ViewModelProviders.of(this, viewModeFactory).get(viewModelClass.java)
    }
}
