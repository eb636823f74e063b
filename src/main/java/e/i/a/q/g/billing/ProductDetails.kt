package e.i.a.q.g.billing

import e.c.a.a.a.k_2

/**
 * Pairs a product id with optional details, which may be null.
 */
data class ProductDetails(
    val productId : String,
    val details : k_2?
)
