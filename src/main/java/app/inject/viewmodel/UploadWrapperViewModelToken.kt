package app.inject.viewmodel

import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import k.e.b.i_2

/**
 * The subclass keeps UploadWrapperViewModel as a generic argument readable despite erasure.
 */
class UploadWrapperViewModelToken : i_2<UploadWrapperViewModel>()
