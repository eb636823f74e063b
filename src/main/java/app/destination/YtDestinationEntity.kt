/*
 * Carries a YouTube destination across Android Parcel boundaries. writeToParcel flattens the
 * wrapped object, the privacy name, two flag ints and optional metadata, and CREATOR rebuilds an
 * entity by reading them back in that same sequence. Equality and hashing rest on the wrapped
 * object alone.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.destination.metadata.DestinationMetadata
import com.valrebex.live.service.model.youtube.YtBaseObject
import com.valrebex.live.service.model.youtube.YtPrivacy

/**
 * YouTube destination that wraps [YtBaseObject] and additional local data.
 */
data class YtDestinationEntity(
    val ytBaseObject: YtBaseObject,
    val privacy: YtPrivacy,
    override var isActive: Boolean = true,
    override var metadata: DestinationMetadata? = null,
    override var isHidden: Boolean = false
) : LiveDestination, Parcelable {
    public override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the wire format, so createFromParcel must read the same five values in
     * the same order or every later read is shifted.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeParcelable(ytBaseObject, flags)
        // Privacy is stored as its enum constant name and restored with YtPrivacy.valueOf.
        dest.writeString(privacy.name)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeParcelable(metadata, flags)
        dest.writeInt(if (isHidden) 1 else 0)
    }

    // Two entities are equal when they wrap the same YouTube object, regardless of local state.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as YtDestinationEntity
        // Privacy is ignored too, so entities differing only in privacy compare equal.
        return ytBaseObject == other.ytBaseObject
    }

    override fun hashCode(): Int {
        return ytBaseObject.hashCode()
    }

    override fun toString(): String {
        return "YtDestinationEntity(ytBaseObject=$ytBaseObject, privacy=$privacy, active=$isActive, metadata=$metadata, hidden=$isHidden)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YtDestinationEntity> {
            override fun newArray(size: Int): Array<YtDestinationEntity?> {
                return arrayOfNulls(size)
            }

            // A null wrapped object or privacy string fails the !! with NullPointerException, and
            // an unknown privacy name makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel): YtDestinationEntity {
                return YtDestinationEntity(
                    ytBaseObject = source.readParcelable(YtDestinationEntity::class.java.classLoader)!!,
                    privacy = YtPrivacy.valueOf(source.readString()!!),
                    isActive = source.readInt() != 0,
                    metadata = source.readParcelable<DestinationMetadata?>(YtDestinationEntity::class.java.classLoader),
                    isHidden = source.readInt() != 0
                )
            }
        }
    }
}
