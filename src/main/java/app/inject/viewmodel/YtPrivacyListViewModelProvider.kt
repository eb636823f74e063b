/*
 * Builds YtPrivacyListViewModel by resolving four untagged bindings from the direct container, in
 * constructor order: a StringResolver, a YtPrivacyProvider, a PrivacyApi and SelectedDestinations.
 * Each lookup key comes from a private TypeReference subclass. Its captured supertype is turned
 * into a TypeToken and cast back to its static type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.privacy.api.PrivacyApi
import app.live.privacy.YtPrivacyProvider
import app.stream.destinations.SelectedDestinations
import app.display.StringResolver
import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the view model from dependencies looked up in the direct DI container by type token.
object YtPrivacyListViewModelProvider : (NoArgBindingDI<out Any>) -> YtPrivacyListViewModel {
    /**
     * Supplies StringResolver, the first constructor argument.
     */
    private class YtPrivacyStateTypeToken : TypeReference<StringResolver>()
    /**
     * Supplies YtPrivacyProvider, the second constructor argument.
     */
    private class YtPrivacyRepositoryTypeToken : TypeReference<YtPrivacyProvider>()
    /**
     * Supplies PrivacyApi, the third constructor argument.
     */
    private class YtPrivacyModelTypeToken : TypeReference<PrivacyApi>()
    /**
     * Supplies SelectedDestinations, the fourth constructor argument.
     */
    private class YtPrivacyMapperTypeToken : TypeReference<SelectedDestinations>()

    /**
     * Lookups run left to right, so a failure on an earlier dependency stops the later ones. The
     * null tag matches only untagged bindings.
     */
    override fun invoke(receiver: NoArgBindingDI<out Any>): YtPrivacyListViewModel =
            YtPrivacyListViewModel(
                    receiver.directDI.Instance(typeToken(YtPrivacyStateTypeToken().superType) as TypeToken<StringResolver>, null),
                    receiver.directDI.Instance(typeToken(YtPrivacyRepositoryTypeToken().superType) as TypeToken<YtPrivacyProvider>, null),
                    receiver.directDI.Instance(typeToken(YtPrivacyModelTypeToken().superType) as TypeToken<PrivacyApi>, null),
                    receiver.directDI.Instance(typeToken(YtPrivacyMapperTypeToken().superType) as TypeToken<SelectedDestinations>, null)
            )
}
