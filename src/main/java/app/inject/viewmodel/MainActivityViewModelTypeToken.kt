package app.inject.viewmodel

import com.valrebex.live.ui.screens.main.MainActivityViewModel
import k.e.b.i_2

/**
 * Subclassing keeps MainActivityViewModel in the class metadata despite erasure.
 */
class MainActivityViewModelTypeToken : i_2<MainActivityViewModel>()
