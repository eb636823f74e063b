/*
 * Keeps PurchaseActivityViewModel readable at runtime as a generic argument, so the container can
 * look up its binding by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.purchase.PurchaseActivityViewModel
import org.kodein.type.TypeReference

class PurchaseActivityViewModelTypeToken : TypeReference<PurchaseActivityViewModel>()
