/*
 * Parcelable broadcast model where every field defaults to null, so any subset can be built.
 */
package com.valrebex.live.service.model.youtube

import kotlinx.android.parcel.Parcelize

/**
 * liveStream is a var, so a stream can be set on an existing instance.
 */
@Parcelize
data class YtBroadcast(override val id: String? = null
                       , override val snippet: YtSnippet? = null
                       , val status: YtBroadcastStatus? = null
                       , val contentDetails: YtContentDetails? = null
                       , var liveStream: YtLiveStream? = null) : YtBaseObject() {

    override fun describeContents(): Int = 0
}
