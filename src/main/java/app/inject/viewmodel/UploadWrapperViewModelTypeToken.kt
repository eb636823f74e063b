package app.inject.viewmodel

import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import k.e.b.i_2

/**
 * Subclassing keeps UploadWrapperViewModel in the class metadata despite erasure.
 */
class UploadWrapperViewModelTypeToken : i_2<UploadWrapperViewModel>()
