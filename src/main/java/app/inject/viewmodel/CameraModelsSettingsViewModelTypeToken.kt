/*
 * Keeps CameraModelsSettingsViewModel readable at runtime as a generic argument, so the container
 * can look it up by its type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import org.kodein.type.TypeReference

class CameraModelsSettingsViewModelTypeToken : TypeReference<CameraModelsSettingsViewModel>()
