/*
 * Keeps CaptureViewModel readable at runtime as a generic argument, so the container can find it
 * by its type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.capture.CaptureViewModel
import org.kodein.type.TypeReference

class CaptureActivityViewModelTypeToken : TypeReference<CaptureViewModel>()
