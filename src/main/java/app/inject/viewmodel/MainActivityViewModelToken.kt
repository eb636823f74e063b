package app.inject.viewmodel

import com.valrebex.live.ui.screens.main.MainActivityViewModel
import k.e.b.i_2

/**
 * The subclass keeps MainActivityViewModel as a generic argument readable despite erasure.
 */
class MainActivityViewModelToken : i_2<MainActivityViewModel>()
