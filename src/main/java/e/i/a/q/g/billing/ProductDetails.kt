/*
 * Pairs a product id with its optional transaction details from the billing library.
 */
package e.i.a.q.g.billing

import com.anjlab.android.iab.v3.TransactionDetails

data class ProductDetails(
    val productId : String,
    val details : TransactionDetails?
)
