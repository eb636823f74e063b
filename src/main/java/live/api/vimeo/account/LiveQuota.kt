/*
 * Wraps the live quota state for a user, which includes an UNKNOWN case.
 */
package live.api.vimeo.account

data class LiveQuota(
    val type: LiveQuotaState
) {
    enum class LiveQuotaState {
        AVAILABLE,
        PRIVATE_MODE,
        TIME_LIMIT,
        STREAM_LIMIT,
        UNKNOWN
    }
}
