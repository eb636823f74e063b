/*
 * Keeps BottomSheetViewModel readable at runtime as a generic argument; it captures the same type
 * as BottomSheetViewModelTypeToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.BottomSheetViewModel
import org.kodein.type.TypeReference

class ModelSelectorBottomSheetTypeToken : TypeReference<BottomSheetViewModel> ()
