/*
 * Enumerates account tiers, and VmUser maps four of them to live access.
 */
package live.api.vimeo.account

enum class AccountType {
    BASIC,
    BUSINESS,
    PRO,
    PLUS,
    STAFF,
    LIVE_BUSINESS,
    LIVE_PRO,
    LIVE_PREMIUM,
    PRO_UNLIMITED,
    PRODUCER,
    ENTERPRISE
}
