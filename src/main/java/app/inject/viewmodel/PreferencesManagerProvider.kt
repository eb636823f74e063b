@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import android.content.Context
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the manager from a dependency looked up in the direct DI container by type token.
object PreferencesManagerProvider : (NoArgBindingDI<out Any>) -> PreferencesManager {

    /**
     * The subclass records Context as its type argument so superType can read it despite erasure.
     */
    private class PreferencesContextTypeToken : TypeReference<Context>()

    override fun invoke(receiver: NoArgBindingDI<out Any>): PreferencesManager =
        PreferencesManager(
            receiver.directDI.Instance(typeToken(PreferencesContextTypeToken().superType) as TypeToken<Context>, null)
        )
}
