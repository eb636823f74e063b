/*
 * Describes a Page destination, made Parcelable by @Parcelize, with a publish flag that can be
 * changed.
 */
package com.valrebex.live.service.model.facebook

import kotlinx.android.parcel.Parcelize

/** A Facebook Page. */
@Parcelize
data class FbPage(
        override val id: String,
        override val name: String,
        var isPublished: Boolean
) : FbDestination() {
    /**
     * Always PAGE; declared in the class body, so it is left out of equals and the parcel.
     */
    override val type: Type = Type.PAGE
}
