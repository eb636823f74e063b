package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import k.e.b.i_2

/**
 * Carries PreferencesManager, the same type argument as PreferencesManagerTypeToken.
 */
class ModelSelectorPreferencesTypeToken : i_2<PreferencesManager>()
