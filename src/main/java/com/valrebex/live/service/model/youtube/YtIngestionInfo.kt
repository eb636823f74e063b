/*
 * Parcelable set of nullable ingestion values: a stream name, a primary address and a backup
 * address.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class YtIngestionInfo(
    val streamName: String?,
    val ingestionAddress: String?,
    val backupIngestionAddress: String?
) : Parcelable
