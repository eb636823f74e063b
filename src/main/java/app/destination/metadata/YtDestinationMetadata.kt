/*
 * Parcels the optional YouTube broadcast and error for a destination. The broadcast is preceded by
 * a presence int that CREATOR checks before rebuilding it, and the nullable error string follows.
 */
package app.destination.metadata

import android.os.Parcel
import android.os.Parcelable
import com.valrebex.live.service.model.youtube.YtBroadcast
import kotlinx.parcelize.parcelableCreator

/**
 * A model for the metadata that may be attached to a YouTube destination.
 */
data class YtDestinationMetadata(
    val ytBroadcast: YtBroadcast? = null,
    override val error: String? = null
) : DestinationMetadata {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Writing 1 then the broadcast inline, or just 0, lets createFromParcel skip the broadcast
        // read when it is absent.
        if (ytBroadcast != null) {
            dest.writeInt(1)
            ytBroadcast.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YtDestinationMetadata> {
            // Reads the presence int first, then the broadcast only if it was nonzero, then the
            // error, mirroring writeToParcel exactly.
            override fun createFromParcel(source: Parcel): YtDestinationMetadata {
                return YtDestinationMetadata(
                    ytBroadcast = if (source.readInt() != 0) parcelableCreator<YtBroadcast>().createFromParcel(source) else null,
                    error = source.readString()
                )
            }

            override fun newArray(size: Int): Array<YtDestinationMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
