package app.inject.viewmodel

import app.live.privacy.api.PrivacyApi
import app.live.privacy.YtPrivacyProvider
import app.stream.destinations.SelectedDestinations
import app.display.StringResolver
import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the view model from dependencies looked up in the direct DI container by type token.
object YtPrivacyListViewModelProvider : (o<out Any>) -> YtPrivacyListViewModel {
    /**
     * The class names do not match their types. Only the type arguments are read: StringResolver,
     * YtPrivacyProvider, PrivacyApi and SelectedDestinations.
     */
    private class YtPrivacyStateTypeToken : i_2<StringResolver>()
    private class YtPrivacyRepositoryTypeToken : i_2<YtPrivacyProvider>()
    private class YtPrivacyModelTypeToken : i_2<PrivacyApi>()
    private class YtPrivacyMapperTypeToken : i_2<SelectedDestinations>()

    /**
     * The casts are unchecked. At runtime only the raw TypeToken class is checked, not its type
     * argument.
     */
    override fun invoke(receiver: o<out Any>): YtPrivacyListViewModel =
            YtPrivacyListViewModel(
                    receiver.w().u(l_2.h(YtPrivacyStateTypeToken().superType) as TypeToken<StringResolver>, null),
                    receiver.w().u(l_2.h(YtPrivacyRepositoryTypeToken().superType) as TypeToken<YtPrivacyProvider>, null),
                    receiver.w().u(l_2.h(YtPrivacyModelTypeToken().superType) as TypeToken<PrivacyApi>, null),
                    receiver.w().u(l_2.h(YtPrivacyMapperTypeToken().superType) as TypeToken<SelectedDestinations>, null)
            )
}
