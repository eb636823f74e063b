package app.inject.viewmodel

import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import k.e.b.i_2

/**
 * Despite the screen name, this has the same type argument as LiveTabsViewModelTypeToken.
 */
class LiveTabsScreenTypeToken : i_2<LiveTabsViewModel>()
