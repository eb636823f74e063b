package app.inject.viewmodel

import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import k.e.b.i_2

/**
 * Carries LiveTabsViewModel, the same type argument as LiveTabsScreenTypeToken.
 */
class LiveTabsViewModelTypeToken : i_2<LiveTabsViewModel>()
