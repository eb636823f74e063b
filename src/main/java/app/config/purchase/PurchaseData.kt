/*
 * Holds a purchase's status, optional receipt and signature, and two mutable nullable fields.
 */
package app.config.purchase

data class PurchaseData(
    val status: String,
    val receipt: String?,
    val signature: String?,
    var sandbox: Int?,
    var other_user: String?
)
