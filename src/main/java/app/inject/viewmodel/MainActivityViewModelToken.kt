/*
 * Type token naming MainActivityViewModel, read via superType for DI binding and lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.main.MainActivityViewModel
import org.kodein.type.TypeReference

class MainActivityViewModelToken : TypeReference<MainActivityViewModel>()
