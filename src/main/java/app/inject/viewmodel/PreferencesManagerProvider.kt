package app.inject.viewmodel

import android.content.Context
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the manager from a dependency looked up in the direct DI container by type token.
object PreferencesManagerProvider : (o<out Any>) -> PreferencesManager {

    /**
     * The subclass records Context as its type argument so superType can read it despite erasure.
     */
    private class PreferencesContextTypeToken : i_2<Context>()

    override fun invoke(receiver: o<out Any>): PreferencesManager =
        PreferencesManager(
            receiver.w().u(l_2.h(PreferencesContextTypeToken().superType) as TypeToken<Context>, null)
        )
}
