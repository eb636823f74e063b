/*
 * Generic-supertype token for PurchaseActivityViewModel, used to bind or resolve it by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import org.kodein.type.TypeReference

class PurchaseActivityViewModelToken : TypeReference<PurchaseActivityViewModel>()
