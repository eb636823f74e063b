/*
 * Keeps MainActivityViewModel readable at runtime as a generic argument, so the container can look
 * it up by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.main.MainActivityViewModel
import org.kodein.type.TypeReference

class MainActivityViewModelTypeToken : TypeReference<MainActivityViewModel>()
