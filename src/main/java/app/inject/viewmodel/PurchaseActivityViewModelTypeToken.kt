package app.inject.viewmodel

import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import k.e.b.i_2

/**
 * Subclassing keeps PurchaseActivityViewModel in the class metadata despite erasure.
 */
class PurchaseActivityViewModelTypeToken : i_2<PurchaseActivityViewModel>()
