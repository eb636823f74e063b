/*
 * Describes a user destination that holds only an id and a name.
 */
package com.valrebex.live.service.model.facebook

import kotlinx.android.parcel.Parcelize

/** A Facebook User. */
@Parcelize
data class FbUser(
        override val id: String,
        override val name: String
) : FbDestination() {
    /**
     * Always USER; declared in the class body, so it is left out of equals and the parcel.
     */
    override val type: Type = Type.USER
}
