/*
 * Holds a Parcelable stream status string and derives an activity flag from it.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class YtLiveStreamStatus constructor(val streamStatus: String?) : Parcelable {

    companion object {
        private const val STREAM_STATUS_ACTIVE = "active"
    }

    /**
     * The comparison is case-sensitive, and a null status gives false.
     */
    val isActive: Boolean
        get() = STREAM_STATUS_ACTIVE == streamStatus
}
