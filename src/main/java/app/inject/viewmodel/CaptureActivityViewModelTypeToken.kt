package app.inject.viewmodel

import com.valrebex.live.ui.screens.capture.CaptureViewModel
import k.e.b.i_2

/**
 * Despite the activity name, this carries CaptureViewModel, as CaptureViewModelTypeToken does.
 */
class CaptureActivityViewModelTypeToken : i_2<CaptureViewModel>()
