@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import android.content.Context
import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the view model from a dependency looked up in the direct DI container by type token.
object PurchaseActivityViewModelProvider : (NoArgBindingDI<out Any>) -> PurchaseActivityViewModel {
    /**
     * Subclassing keeps Context as a readable type argument. A direct generic instance would lose
     * it to erasure.
     */
    private class PurchaseContextTypeToken : TypeReference<Context>()

    override fun invoke(receiver: NoArgBindingDI<out Any>): PurchaseActivityViewModel =
            PurchaseActivityViewModel(
                    receiver.directDI.Instance(typeToken(PurchaseContextTypeToken().superType) as TypeToken<Context>, null)
            )
}
