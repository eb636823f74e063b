package com.valrebex.live.service.model.youtube

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Each check compares against a fixed string; a null lifeCycleStatus makes every check false.
 */
@Parcelize
data class YtBroadcastStatus(val lifeCycleStatus: String? = null
                             , val privacyStatus: YtPrivacy? = null
                             , val recordingStatus: String? = null) : Parcelable {
    /**
     * Zero: no file descriptors among these fields.
     */
    override fun describeContents(): Int = 0

    /**
     * Check if the broadcast status is set to "live"
     */
    fun isLifeCycleStatusLive(): Boolean = (lifeCycleStatus == LIFE_CYCLE_STATUS_LIVE)
    /**
     * Check if the broadcast status is set to "ready"
     */
    fun isLifecycleStatusReady(): Boolean = (lifeCycleStatus == LIFE_CYCLE_STATUS_READY)
    /**
     * Check if the broadcast status is set to "testing"
     */
    fun isLifeCycleStatusTesting(): Boolean = (lifeCycleStatus == LIFE_CYCLE_STATUS_TESTING)
}
