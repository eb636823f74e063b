/*
 * Resolves an untagged Context from the container for each of two arguments. The second goes
 * through Play's AssetPackManagerFactory.getInstance to obtain an AssetPackManager, and both
 * results are passed to the default loader's create.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import android.content.Context
import app.ar.face.AssetLoader
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Creates the loader from a context and the Play asset pack manager, both resolved from the DI container.
object AssetPackManagerProvider : (NoArgBindingDI<out Any>) -> AssetLoader {
    /**
     * The subclass keeps Context as its generic supertype, which superType returns at runtime as
     * the lookup key.
     */
    private class AssetPackContextTypeToken : TypeReference<Context>()
    /**
     * Also typed as Context, so this lookup resolves the same binding as the first one.
     */
    private class AssetPackManagerFactoryTypeToken : TypeReference<Context>()

    override fun invoke(receiver: NoArgBindingDI<out Any>): AssetLoader =
        AssetLoader.DEFAULT_LOADER.create(
            receiver.directDI.Instance(typeToken(AssetPackContextTypeToken().superType) as TypeToken<Context>, null),
            AssetPackManagerFactory.getInstance(
                receiver.directDI.Instance(typeToken(AssetPackManagerFactoryTypeToken().superType) as TypeToken<Context>, null)
            )
        )
}
