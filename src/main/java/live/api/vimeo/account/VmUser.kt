/*
 * Holds a user's scope, account tier, live quota and URI, and derives live-related flags from
 * them.
 */
package live.api.vimeo.account

data class VmUser(
    val scope: String,
    val accountType: AccountType,
    val liveQuota: LiveQuota,
    val uri: String
) {
    /**
     * This is computed once at construction, while hasLiveAccess is evaluated again on every read.
     */
    val isPrivateMode = liveQuota.type == LiveQuota.LiveQuotaState.PRIVATE_MODE

    /**
     * This is true only for LIVE_BUSINESS, LIVE_PREMIUM, LIVE_PRO and ENTERPRISE, and false for
     * the others, such as PRO.
     */
    val hasLiveAccess: Boolean
        get() = when (accountType) {
            AccountType.LIVE_BUSINESS, AccountType.LIVE_PREMIUM, AccountType.LIVE_PRO, AccountType.ENTERPRISE -> true
            else -> false
        }
}
