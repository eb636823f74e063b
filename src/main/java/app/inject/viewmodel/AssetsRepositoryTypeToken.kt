package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import k.e.b.i_2

/**
 * Subclassing keeps AssetsRepository in the class metadata despite erasure.
 */
class AssetsRepositoryTypeToken : i_2<AssetsRepository>()
