/*
 * Keeps AssetsRepository as a generic argument that can be read at runtime, so the container can
 * look it up by its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import org.kodein.type.TypeReference

class AssetsRepositoryTypeToken : TypeReference<AssetsRepository>()
