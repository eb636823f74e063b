package app.inject.viewmodel

import app.destinations.mapping.RtmpDestinationRepository
import app.display.StringResolver
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with each dependency looked up in the container by its type token.
object RtmpDestinationViewModelFactory : (o<Any>) -> RtmpDestinationViewModel {
    override fun invoke(receiver: o<Any>): RtmpDestinationViewModel {
        // The repository fills the constructor parameter named interactor, so only the types have
        // to match.
        val interactor: RtmpDestinationRepository =
            receiver.w().u(l_2.h(RtmpDestinationDependencyTypeToken().superType) as k_2<RtmpDestinationRepository>, null)
        // OutputSettingsTypeToken and VmPrivacyListSettingsTypeToken declare the same
        // StringResolver type.
        val stringResolver: StringResolver =
            receiver.w().u(l_2.h(RtmpStreamTypeToken().superType) as k_2<StringResolver>, null)
        return RtmpDestinationViewModel(
            interactor = interactor,
            stringResolver = stringResolver
        )
    }

    class RtmpDestinationDependencyTypeToken : i_2<RtmpDestinationRepository>()
    /**
     * The name mentions a stream, but the token carries StringResolver.
     */
    class RtmpStreamTypeToken : i_2<StringResolver>()
}
