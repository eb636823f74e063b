/*
 * Parcelable stream record that joins a required id with its YtCdn settings and status.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class YtLiveStream(
    val id: String,
    val cdn: YtCdn,
    val status: YtLiveStreamStatus
) : Parcelable
