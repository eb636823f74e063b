package app.inject.viewmodel

import app.live.privacy.VmPrivacyProvider
import app.rx.subject.EventSubject
import app.display.StringResolver
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with each dependency looked up in the container by its type token.
object VmPrivacyListViewModelFactory : (o<Any>) -> VmPrivacyListViewModel {
    /**
     * The three lookups are independent and feed named arguments, so reordering them changes no
     * constructor binding.
     */
    override fun invoke(receiver: o<Any>): VmPrivacyListViewModel {
        val stringProvider: StringResolver =
            receiver.w().u(l_2.h(VmPrivacyListSettingsTypeToken().superType) as k_2<StringResolver>, null)
        val vmPrivacyProvider: VmPrivacyProvider =
            receiver.w().u(l_2.h(VmPrivacyListCoreTypeToken().superType) as k_2<VmPrivacyProvider>, null)
        // The cast keeps VmVideo only at compile time, so the token must carry exactly
        // EventSubject<VmVideo>.
        val selectedVideoEventDelegate: EventSubject<VmVideo> =
            receiver.w().u(l_2.h(VmPrivacyListVideoTypeToken().superType) as k_2<EventSubject<VmVideo>>, null)
        return VmPrivacyListViewModel(
            stringProvider = stringProvider,
            vmPrivacyProvider = vmPrivacyProvider,
            selectedVideoEventDelegate = selectedVideoEventDelegate
        )
    }

    /**
     * The name mentions settings, but the token carries StringResolver, the type passed as
     * stringProvider.
     */
    class VmPrivacyListSettingsTypeToken : i_2<StringResolver>()
    class VmPrivacyListCoreTypeToken : i_2<VmPrivacyProvider>()
    class VmPrivacyListVideoTypeToken : i_2<EventSubject<VmVideo>>()
}
