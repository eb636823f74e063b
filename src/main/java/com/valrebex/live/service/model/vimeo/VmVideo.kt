/*
 * Represents a video, with its live state, pictures, privacy and optional password, and passes it
 * between Android components as a Parcelable. The id and status flags are derived from the URI and
 * the live state. writeToParcel and CREATOR must keep the same field order and null markers.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

@Keep
data class VmVideo(
    val uri: String = "",
    val name: String = "",
    val live: VmLive = VmLive(),
    val pictures: VmPictures? = null,
    val createdTime: Date = Date(),
    val privacy: VmPrivacy,
    val password: String? = null,
    val link: String = ""
) : Parcelable {

    // Last non-empty path segment of the URI
    val id: String
        get() {
            val tokens = uri.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (uri.isEmpty()) "" else tokens[tokens.size - 1]
        }

    /**
     * This is computed once at construction, so a video with an empty URI, and therefore an empty
     * id, counts as a new event.
     */
    val isNewEvent: Boolean = id == ""

    val isStatusDone: Boolean = live.isDone

    val isStatusStreamingError: Boolean = live.isStreamingError

    // Tallest picture that is no wider than the thumbnail width
    fun pictureUrl(): String? =
        pictures?.sizes?.filter { it.width <= THUMBNAIL_WIDTH }
            ?.maxByOrNull { it.height }
            ?.link

    /**
     * Fields are written in a fixed order that createFromParcel reads back exactly, so changing
     * the order on either side breaks the read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uri)
            writeString(name)
            live.writeToParcel(parcel, 0)
            // A 1 or 0 marker goes before the optional pictures, so the reader knows whether to
            // parse them.
            if (pictures != null) {
                writeInt(1)
                pictures.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            writeSerializable(createdTime)
            privacy.writeToParcel(parcel, 0)
            writeString(password)
            writeString(link)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private const val THUMBNAIL_WIDTH = 640

        @JvmField val CREATOR: Parcelable.Creator<VmVideo> = object : Parcelable.Creator<VmVideo> {
            override fun createFromParcel(parcel: Parcel): VmVideo {
                // Non-null fields are asserted with !!, so a parcel with null in those slots
                // throws instead of building a video.
                return VmVideo(uri = parcel.readString()!!,
                               name = parcel.readString()!!,
                               live = VmLive.CREATOR.createFromParcel(parcel),
                               pictures = if (parcel.readInt() != 0) VmPictures.CREATOR.createFromParcel(parcel) else null,
                               createdTime = parcel.readSerializable() as Date,
                               privacy = VmPrivacy.CREATOR.createFromParcel(parcel),
                               password = parcel.readString(),
                               link = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VmVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
