/*
 * Supplies a function that the container calls with its binding context to build an
 * RtmpDestinationViewModel. Two nested TypeReference subclasses capture RtmpDestinationRepository
 * and StringResolver. invoke converts each superType into a TypeToken and resolves the untagged
 * instance through directDI. It then passes the repository as interactor and the resolver as
 * stringResourceProvider.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.destinations.mapping.RtmpDestinationRepository
import app.display.StringResolver
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with each dependency looked up in the container by its type token.
object RtmpDestinationViewModelFactory : (NoArgBindingDI<Any>) -> RtmpDestinationViewModel {
    /**
     * The repository is looked up before the resolver, and every call yields a new view model.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): RtmpDestinationViewModel {
        val interactor: RtmpDestinationRepository =
            receiver.directDI.Instance(typeToken(RtmpDestinationDependencyTypeToken().superType) as TypeToken<RtmpDestinationRepository>, null)
        // StringResolver is also captured by OutputSettingsTypeToken, so both tokens reach the
        // same untagged binding.
        val stringResolver: StringResolver =
            receiver.directDI.Instance(typeToken(RtmpStreamTypeToken().superType) as TypeToken<StringResolver>, null)
        return RtmpDestinationViewModel(
            interactor = interactor,
            stringResourceProvider = stringResolver
        )
    }

    /**
     * Its superType is what the first lookup passes to typeToken.
     */
    class RtmpDestinationDependencyTypeToken : TypeReference<RtmpDestinationRepository>()
    class RtmpStreamTypeToken : TypeReference<StringResolver>()
}
