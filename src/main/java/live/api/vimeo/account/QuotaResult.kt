/*
 * Holds a quota check result with two outcomes, granted or denied, and no payload.
 */
package live.api.vimeo.account

sealed class QuotaResult {
    object Granted : QuotaResult()
    object Denied : QuotaResult()
}
