/*
 * Holds the product id strings for the monthly and yearly subscriptions.
 */
package e.i.a.q.g.billing

object SubscriptionIds {
    const val monthlyProductId = "com.atelind.premium.month.20201229"
    const val yearlyProductId = "com.atelind.premium.year.20210122"
}
