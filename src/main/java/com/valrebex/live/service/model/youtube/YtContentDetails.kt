/*
 * Parcelable holder of a nullable bound stream id and a required MonitorStream.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class YtContentDetails(
    val boundStreamId: String?,
    val monitorStream: MonitorStream
) : Parcelable
