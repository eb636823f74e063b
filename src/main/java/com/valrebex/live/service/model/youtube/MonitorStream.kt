/*
 * Parcelable flag that says whether a monitor stream is enabled.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MonitorStream(val enableMonitorStream: Boolean) : Parcelable {

    override fun describeContents(): Int = 0
}
