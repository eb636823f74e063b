/*
 * Holds nullable yearly and monthly prices, as numbers and text, plus a title.
 */
package e.i.a.q.g.billing

data class PurchaseDetails(
    val pricePerYear : Double?,
    val pricePerMonth : Double?,
    val pricePerYearText : String?,
    val pricePerMonthText : String?,
    val title : String?,
    val description : String?
)
