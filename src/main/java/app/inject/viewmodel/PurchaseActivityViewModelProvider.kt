package app.inject.viewmodel

import android.content.Context
import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the view model from a dependency looked up in the direct DI container by type token.
object PurchaseActivityViewModelProvider : (o<out Any>) -> PurchaseActivityViewModel {
    /**
     * Subclassing keeps Context as a readable type argument. A direct generic instance would lose
     * it to erasure.
     */
    private class PurchaseContextTypeToken : i_2<Context>()

    override fun invoke(receiver: o<out Any>): PurchaseActivityViewModel =
            PurchaseActivityViewModel(
                    receiver.w().u(l_2.h(PurchaseContextTypeToken().superType) as TypeToken<Context>, null)
            )
}
