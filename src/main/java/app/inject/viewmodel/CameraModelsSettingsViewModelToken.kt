/*
 * Type token for CameraModelsSettingsViewModel; superType returns that class for registering or
 * resolving it in Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import org.kodein.type.TypeReference

class CameraModelsSettingsViewModelToken : TypeReference<CameraModelsSettingsViewModel>()
