/*
 * Turns billing SKU and transaction lists into app-level purchase data: picks the monthly and
 * yearly subscriptions by fixed product id, and checks whether any transaction succeeded.
 */
package app.util

import e.i.a.q.g.billing.PurchaseDetails
import com.anjlab.android.iab.v3.PurchaseState
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails

fun List<SkuDetails>.findPurchaseDetails(): PurchaseDetails {
  val rawMonthlySubscription =
    firstOrNull { it.productId == "com.atelind.premium.month.20201229" }
  val rawYearlySubscription =
    firstOrNull { it.productId == "com.atelind.premium.year.20210122" }
  // Yearly values come before monthly ones; title and description come only from the monthly SKU,
  // and a missing SKU gives nulls.
  return PurchaseDetails(
    rawYearlySubscription?.priceValue,
    rawMonthlySubscription?.priceValue,
    rawYearlySubscription?.priceText,
    rawMonthlySubscription?.priceText,
    rawMonthlySubscription?.title,
    rawMonthlySubscription?.description
  )
}

/**
 * True when no transaction has a successful purchase state, including an empty list.
 */
fun List<TransactionDetails>.isNotPurchased() =
  filter {
    it.purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully
  }.isEmpty()
