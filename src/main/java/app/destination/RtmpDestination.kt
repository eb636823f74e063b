/*
 * Describes a custom RTMP stream target by server url and key, with equality and hashing keyed on
 * id only.
 */
package app.destination

import app.destination.metadata.DestinationMetadata
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RtmpDestination(
    val id: String,
    val title: String,
    val url: String,
    val key: String,
    override var isActive: Boolean = true,
    override var metadata: DestinationMetadata? = null,
    override var isHidden: Boolean = false,
) : LiveDestination {

    // Identity is defined by the id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RtmpDestination

        // Title, url and key are ignored here, so an edited copy with the same id still equals the
        // stored one and replaces it in sets.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "RtmpDestinationEntity(id=$id, title=$title, url=$url, key=$key, active=$isActive, " +
            "metadata=$metadata, hidden=$isHidden)"
}
