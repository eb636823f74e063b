/*
 * Parcels the optional Facebook broadcast and error attached to a destination. writeToParcel puts
 * a presence int before the broadcast, and CREATOR reads that int to decide whether to rebuild the
 * broadcast before it reads the error.
 */
package app.destination.metadata

import android.os.Parcel
import android.os.Parcelable
import com.valrebex.live.service.model.facebook.FbBroadcast
import kotlinx.parcelize.parcelableCreator

/**
 * A model for the metadata that may be attached to a Facebook destination.
 */
data class FbDestinationMetadata(
    val fbBroadcast: FbBroadcast? = null,
    override val error: String? = null
) : DestinationMetadata {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The broadcast's fields are written inline with no null marker of their own, so the
        // leading 1 or 0 tells the reader whether any follow.
        if (fbBroadcast != null) {
            dest.writeInt(1)
            fbBroadcast.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // The error goes last and may be null, and readString hands back null for it.
        dest.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FbDestinationMetadata> {
            override fun createFromParcel(input: Parcel): FbDestinationMetadata {
                return FbDestinationMetadata(
                    fbBroadcast = if (input.readInt() != 0) parcelableCreator<FbBroadcast>().createFromParcel(input) else null,
                    error = input.readString()
                )
            }

            override fun newArray(size: Int): Array<FbDestinationMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
