/*
 * Holds one live-stream response, with its link, key, status, scheduled start, remaining seconds,
 * streaming error and simulcast destinations, and lets it pass through an Android Parcel. The
 * three status flags are derived once, at construction, by comparing status with the companion
 * constants. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that
 * same order. Any change to one side must be mirrored in the other, or every later field is read
 * from the wrong bytes.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Date

/**
 * Response object encapsulation for Live Objects
 */
data class VmLive(

    val link: String? = null,
    val key: String? = null,
    val status: String? = null,
    var scheduledStartTime: Date? = null,
    val secondsRemaining: Long? = null,
    val streamingError: VmStreamingError? = null,
    val simulcastDestinations: List<VmSimulcastDestination>? = null

) : Parcelable {

    /**
     * This is computed once when the object is built, as are the two flags below; a null status
     * makes all three false.
     */
    @JsonIgnore
    val isDone: Boolean = STATUS_DONE == status

    @JsonIgnore
    val isStreamingError: Boolean = STATUS_STREAMING_ERROR == status

    @JsonIgnore
    val isUnavailable: Boolean = STATUS_UNAVAILABLE == status

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Before each nullable field that is not a string, an int marker is written: 1 when the value
     * is present, 0 when it is null. createFromParcel reads this marker to decide whether a value
     * follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(key)
        parcel.writeString(status)
        parcel.writeSerializable(scheduledStartTime)

        if (secondsRemaining != null) {
            parcel.writeInt(1)
            parcel.writeLong(secondsRemaining)
        } else {
            parcel.writeInt(0)
        }

        if (streamingError != null) {
            parcel.writeInt(1)
            streamingError.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The list goes out as a marker, then a count, then each destination in order. For
        // example, two destinations write 1, 2 and then two records, while an empty list writes 1,
        // 0.
        if (simulcastDestinations != null) {
            parcel.writeInt(1)
            parcel.writeInt(simulcastDestinations.size)
            for (destination: VmSimulcastDestination in simulcastDestinations) {
                destination.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        const val STATUS_READY = "ready"
        const val STATUS_DONE = "done"
        private const val STATUS_STREAMING_ERROR = "streaming_error"
        private const val STATUS_UNAVAILABLE = "unavailable"

        /**
         * Restores instances written by writeToParcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VmLive> = object : Parcelable.Creator<VmLive> {
            override fun createFromParcel(`in`: Parcel): VmLive {
                // Keyword arguments do not change the read order, which follows the order they are
                // listed, so this list must match the write sequence exactly.
                return VmLive(
                        link = `in`.readString(),
                        key = `in`.readString(),
                        status = `in`.readString(),
                        scheduledStartTime = `in`.readSerializable() as Date?,
                        secondsRemaining = if (`in`.readInt() != 0) {
                            `in`.readLong()
                        } else {
                            null
                        },
                        streamingError = if (`in`.readInt() != 0) {
                            VmStreamingError.CREATOR.createFromParcel(`in`)
                        } else {
                            null
                        },
                        simulcastDestinations = if (`in`.readInt() != 0) {
                            val list = mutableListOf<VmSimulcastDestination>()
                            // A count of 0 skips the loop and returns an empty list rather than
                            // null, which keeps an empty list distinct from a missing one.
                            var size = `in`.readInt()
                            while (size-- != 0) {
                                val destination = VmSimulcastDestination.CREATOR.createFromParcel(`in`)
                                list.add(destination)
                            }
                            list
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<VmLive?> {
                return arrayOfNulls(size)
            }
        }
    }

}
