/*
 * Supplies a function that the container calls with its binding context to build a
 * VmPrivacyListViewModel. Three nested TypeReference subclasses capture StringResolver,
 * VmPrivacyProvider and EventSubject<VmVideo>. Their superType keeps each generic argument
 * readable at runtime, so the subject lookup matches only EventSubject<VmVideo>. invoke resolves
 * the three in order through directDI and passes them to the constructor under its own parameter
 * names.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.privacy.VmPrivacyProvider
import app.rx.subject.EventSubject
import app.display.StringResolver
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with each dependency looked up in the container by its type token.
object VmPrivacyListViewModelFactory : (NoArgBindingDI<Any>) -> VmPrivacyListViewModel {
    /**
     * Each call resolves all three dependencies and builds a new view model; a fresh view model
     * never reuses one from an earlier call.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): VmPrivacyListViewModel {
        val stringProvider: StringResolver =
            receiver.directDI.Instance(typeToken(VmPrivacyListSettingsTypeToken().superType) as TypeToken<StringResolver>, null)
        val vmPrivacyProvider: VmPrivacyProvider =
            receiver.directDI.Instance(typeToken(VmPrivacyListCoreTypeToken().superType) as TypeToken<VmPrivacyProvider>, null)
        // The resolved subject is handed over as selectedVimeoEventDelegate.
        val selectedVideoEventDelegate: EventSubject<VmVideo> =
            receiver.directDI.Instance(typeToken(VmPrivacyListVideoTypeToken().superType) as TypeToken<EventSubject<VmVideo>>, null)
        return VmPrivacyListViewModel(
            stringProvider = stringProvider,
            vmPrivacyProvider = vmPrivacyProvider,
            selectedVimeoEventDelegate = selectedVideoEventDelegate
        )
    }

    class VmPrivacyListSettingsTypeToken : TypeReference<StringResolver>()
    class VmPrivacyListCoreTypeToken : TypeReference<VmPrivacyProvider>()
    /**
     * The nested generic argument has to survive at runtime so the container can tell this subject
     * apart from EventSubject<LiveTabType>.
     */
    class VmPrivacyListVideoTypeToken : TypeReference<EventSubject<VmVideo>>()
}
