package app.inject.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DirectDI
import org.kodein.di.instanceOrNull

class ViewModelFactory(private val injector: DirectDI) : ViewModelProvider.Factory {
  /**
   * The reflective fallback needs a public no-argument constructor.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // View models are bound under their simple class name; unbound ones are built reflectively.
    val viewModel = injector.instanceOrNull<ViewModel>(tag = modelClass.simpleName)
      ?: modelClass.newInstance()
    // A tag bound to another view model type fails only where the result is used.
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
  }
}
