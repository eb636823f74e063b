/*
 * Holds a Parcelable title with optional scheduled-start and publish dates, plus a
 * default-broadcast flag that starts false.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class YtSnippet constructor(
    val title: String,
    val scheduledStartTime: Date? = null,
    val publishedAt: Date? = null,
    val isDefaultBroadcast: Boolean = false
) : Parcelable
