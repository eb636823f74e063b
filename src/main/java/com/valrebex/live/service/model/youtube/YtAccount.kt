/*
 * Parcelable account that narrows the base id and snippet to non-null.
 */
package com.valrebex.live.service.model.youtube

import kotlinx.android.parcel.Parcelize

@Parcelize
data class YtAccount(override val id: String, override val snippet: YtSnippet) : YtBaseObject() {
    override fun describeContents(): Int = 0
}
