package app.inject.viewmodel

import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import com.valrebex.live.ui.screens.model_selector.storage.RenderableManager
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the manager from a dependency looked up in the direct DI container by type token.
object RenderableManagerProvider : (o<out Any>) -> RenderableManager {
    /**
     * The private subclass records AssetsRepository in its superclass signature, and superType
     * reads it back at runtime despite erasure.
     */
    private class RenderableManagerRepositoryTypeToken : i_2<AssetsRepository>()

    override fun invoke(receiver: o<out Any>): RenderableManager =
        RenderableManager(
            receiver.w().u(l_2.h(RenderableManagerRepositoryTypeToken().superType) as TypeToken<AssetsRepository>, null)
        )
}
