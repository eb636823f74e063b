package app.util

import e.i.a.q.g.billing.PurchaseDetails
import e.c.a.a.a.h_2
import e.c.a.a.a.j_2
import e.c.a.a.a.k_2

fun List<j_2>.findPurchaseDetails(): PurchaseDetails {
  val rawMonthlySubscription =
    firstOrNull { it.c == "com.atelind.premium.month.20201229" }
  val rawYearlySubscription =
    firstOrNull { it.c == "com.atelind.premium.year.20210122" }
  // Argument order matters: yearly values precede monthly ones, and the last two come only from
  // the monthly product.
  return PurchaseDetails(
    rawYearlySubscription?.v,
    rawMonthlySubscription?.v,
    rawYearlySubscription?.E,
    rawMonthlySubscription?.E,
    rawMonthlySubscription?.r,
    rawMonthlySubscription?.s
  )
}

fun List<k_2>.isNotPurchased() =
  filter {
    it.u.s.u == h_2.PurchasedSuccessfully
  }.isEmpty()
