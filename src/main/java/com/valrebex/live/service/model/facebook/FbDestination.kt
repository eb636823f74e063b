package com.valrebex.live.service.model.facebook

import android.os.Parcelable

/** A node on the Facebook Graph to which we can stream. */
abstract class FbDestination : Parcelable {
    /** The Facebook Graph ID for this destination. */
    abstract val id: String
    /** The friendly name of this destination as defined on Facebook. */
    abstract val name: String
    /**
     * Defaults to empty; it is open so a subclass can supply its own token.
     */
    open val accessToken: String = ""
    /**
     * Lets callers branch on the kind of destination without type checks.
     */
    abstract val type: Type

    enum class Type {
        USER,
        PAGE,
        GROUP,
        BROADCAST,
    }
}
