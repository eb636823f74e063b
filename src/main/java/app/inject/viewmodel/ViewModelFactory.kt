package app.inject.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DirectDI
import org.kodein.type.erased

class ViewModelFactory(private val injector: DirectDI) : ViewModelProvider.Factory {
  /**
   * The reflective fallback needs a public no-argument constructor.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // View models are bound under their simple class name; unbound ones are built reflectively.
    val viewModel = injector.InstanceOrNull(erased(modelClass), tag = modelClass.simpleName)
      ?: modelClass.newInstance()
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
  }
}
