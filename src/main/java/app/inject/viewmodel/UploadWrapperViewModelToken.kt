/*
 * Token carrying UploadWrapperViewModel as its generic supertype, for use as a DI key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import org.kodein.type.TypeReference

class UploadWrapperViewModelToken : TypeReference<UploadWrapperViewModel>()
