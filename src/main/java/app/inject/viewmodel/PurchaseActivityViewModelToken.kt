package app.inject.viewmodel

import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import k.e.b.i_2

/**
 * The subclass keeps PurchaseActivityViewModel as a generic argument readable despite erasure.
 */
class PurchaseActivityViewModelToken : i_2<PurchaseActivityViewModel>()
