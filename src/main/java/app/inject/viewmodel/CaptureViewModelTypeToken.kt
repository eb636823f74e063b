/*
 * Keeps CaptureViewModel readable at runtime as this subclass's generic argument, so the container
 * can look it up by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.capture.CaptureViewModel
import org.kodein.type.TypeReference

class CaptureViewModelTypeToken : TypeReference<CaptureViewModel>()
