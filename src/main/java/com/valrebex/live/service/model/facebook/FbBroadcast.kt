package com.valrebex.live.service.model.facebook

import kotlinx.android.parcel.Parcelize

/** A Facebook live broadcast to which we can stream. */
@Parcelize
data class FbBroadcast(
        override val id: String,
        override val name: String = "",
        val secureStreamUrl: String = "",
        val permalinkUrl: String = ""
) : FbDestination() {
    /**
     * Declared in the body, so every broadcast reports BROADCAST and Parcelize and equals ignore
     * it.
     */
    override val type: Type = Type.BROADCAST
}
