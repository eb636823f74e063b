/*
 * Wraps a Facebook target and its privacy setting as a parcelable live destination. Identity comes
 * from the target alone, so privacy, active, hidden and metadata state travel with it without
 * affecting equality.
 */
package app.destination

import app.destination.metadata.DestinationMetadata
import com.valrebex.live.service.model.facebook.FbDestination
import com.valrebex.live.service.model.facebook.FbPrivacy
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FacebookDestination(
    private val fbDestination: FbDestination,
    private val privacy: FbPrivacy,
    override var isActive: Boolean = true,
    override var metadata: DestinationMetadata? = null,
    override var isHidden: Boolean = false,
) : LiveDestination {

    val destinationEntity: FbDestination
        get() = fbDestination

    val privacyEntity: FbPrivacy
        get() = privacy

    // Identity is defined by the Facebook destination alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FacebookDestination

        if (fbDestination != other.fbDestination) return false

        return true
    }

    /**
     * Hashing only the target matches equals, so changing isActive, isHidden or metadata on an
     * instance held in a hash set or used as a map key leaves its lookup intact.
     */
    override fun hashCode(): Int = fbDestination.hashCode()

    override fun toString(): String =
        "FbDestinationEntity(fbDestination=$fbDestination, privacy=$privacy, active=$isActive, " +
            "metadata=$metadata, hidden=$isHidden)"
}
