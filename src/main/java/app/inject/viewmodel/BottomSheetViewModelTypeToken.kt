package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.BottomSheetViewModel
import k.e.b.i_2

/**
 * Carries BottomSheetViewModel, the same type argument as ModelSelectorBottomSheetTypeToken.
 */
class BottomSheetViewModelTypeToken : i_2<BottomSheetViewModel>()
