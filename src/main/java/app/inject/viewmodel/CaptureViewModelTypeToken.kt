package app.inject.viewmodel

import com.valrebex.live.ui.screens.capture.CaptureViewModel
import k.e.b.i_2

/**
 * Carries CaptureViewModel, the same type argument as CaptureActivityViewModelTypeToken.
 */
class CaptureViewModelTypeToken : i_2<CaptureViewModel>()
