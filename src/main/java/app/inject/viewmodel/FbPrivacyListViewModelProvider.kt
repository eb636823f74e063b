/*
 * Constructs FbPrivacyListViewModel from four untagged container bindings, resolved in constructor
 * order: a StringResolver, an FbPrivacyProvider, a PrivacyApi and SelectedDestinations. Each
 * private token subclass exists only to carry its type to typeToken. A missing binding makes
 * Kodein's Instance throw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.privacy.api.PrivacyApi
import app.live.privacy.FbPrivacyProvider
import app.stream.destinations.SelectedDestinations
import app.display.StringResolver
import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the view model from dependencies looked up in the direct DI container by type token.
object FbPrivacyListViewModelProvider : (NoArgBindingDI<out Any>) -> FbPrivacyListViewModel {
    /**
     * Carries StringResolver, the first argument.
     */
    private class OutputSettingsTypeToken : TypeReference<StringResolver>()
    /**
     * Carries FbPrivacyProvider, the second argument.
     */
    private class StreamDestinationTypeToken : TypeReference<FbPrivacyProvider>()
    /**
     * Carries PrivacyApi, the third argument.
     */
    private class PlatformTypeToken : TypeReference<PrivacyApi>()
    /**
     * Carries SelectedDestinations, the fourth argument.
     */
    private class EncoderTypeToken : TypeReference<SelectedDestinations>()

    /**
     * typeToken(Type) returns an untyped token, and the unchecked casts restore its static type.
     * They hold because each token was built from that same type.
     */
    override fun invoke(receiver: NoArgBindingDI<out Any>): FbPrivacyListViewModel =
            FbPrivacyListViewModel(
                    receiver.directDI.Instance(typeToken(OutputSettingsTypeToken().superType) as TypeToken<StringResolver>, null),
                    receiver.directDI.Instance(typeToken(StreamDestinationTypeToken().superType) as TypeToken<FbPrivacyProvider>, null),
                    receiver.directDI.Instance(typeToken(PlatformTypeToken().superType) as TypeToken<PrivacyApi>, null),
                    receiver.directDI.Instance(typeToken(EncoderTypeToken().superType) as TypeToken<SelectedDestinations>, null)
            )
}
