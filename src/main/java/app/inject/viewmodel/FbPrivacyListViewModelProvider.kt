package app.inject.viewmodel

import app.live.privacy.api.PrivacyApi
import app.live.privacy.FbPrivacyProvider
import app.stream.destinations.SelectedDestinations
import app.display.StringResolver
import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the view model from dependencies looked up in the direct DI container by type token.
object FbPrivacyListViewModelProvider : (o<out Any>) -> FbPrivacyListViewModel {
    /**
     * Each private subclass fixes its type argument in the superclass signature, where superType
     * can read it despite erasure. The class names play no part.
     */
    private class OutputSettingsTypeToken : i_2<StringResolver>()
    private class StreamDestinationTypeToken : i_2<FbPrivacyProvider>()
    private class PlatformTypeToken : i_2<PrivacyApi>()
    private class EncoderTypeToken : i_2<SelectedDestinations>()

    /**
     * Arguments are positional, so their order must match the constructor's parameter order.
     */
    override fun invoke(receiver: o<out Any>): FbPrivacyListViewModel =
            FbPrivacyListViewModel(
                    receiver.w().u(l_2.h(OutputSettingsTypeToken().superType) as TypeToken<StringResolver>, null),
                    receiver.w().u(l_2.h(StreamDestinationTypeToken().superType) as TypeToken<FbPrivacyProvider>, null),
                    receiver.w().u(l_2.h(PlatformTypeToken().superType) as TypeToken<PrivacyApi>, null),
                    receiver.w().u(l_2.h(EncoderTypeToken().superType) as TypeToken<SelectedDestinations>, null)
            )
}
