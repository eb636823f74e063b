/*
 * Produces a RenderableManager whose only dependency, an AssetsRepository, is resolved untagged
 * from the direct container. The lookup goes through a private TypeReference subclass and a cast
 * typeToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import com.valrebex.live.ui.screens.model_selector.storage.RenderableManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the manager from a dependency looked up in the direct DI container by type token.
object RenderableManagerProvider : (NoArgBindingDI<out Any>) -> RenderableManager {
    /**
     * Uses the AssetsRepository type itself as the lookup key.
     */
    private class RenderableManagerRepositoryTypeToken : TypeReference<AssetsRepository>()

    /**
     * A missing AssetsRepository binding makes Instance throw before the manager is constructed.
     */
    override fun invoke(receiver: NoArgBindingDI<out Any>): RenderableManager =
        RenderableManager(
            receiver.directDI.Instance(typeToken(RenderableManagerRepositoryTypeToken().superType) as TypeToken<AssetsRepository>, null)
        )
}
