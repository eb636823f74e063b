package app.inject.viewmodel

import android.content.Context
import app.ar.face.AssetLoader
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Creates the loader from a context and the Play asset pack manager, both resolved from the DI container.
object AssetPackManagerProvider : (o<out Any>) -> AssetLoader {
    /**
     * Both tokens carry Context, so the two lookups ask for the same type.
     */
    private class AssetPackContextTypeToken : i_2<Context>()
    private class AssetPackManagerFactoryTypeToken : i_2<Context>()

    /**
     * Arguments are evaluated left to right: the first Context lookup runs before the one passed
     * to AssetPackManagerFactory.getInstance.
     */
    override fun invoke(receiver: o<out Any>): AssetLoader =
        AssetLoader.DEFAULT_LOADER.create(
            receiver.w().u(l_2.h(AssetPackContextTypeToken().superType) as TypeToken<Context>, null),
            AssetPackManagerFactory.getInstance(
                receiver.w().u(l_2.h(AssetPackManagerFactoryTypeToken().superType) as TypeToken<Context>, null)
            )
        )
}
