/*
 * Carries an error returned by a streaming call, moves its fields through a parcel, and exposes
 * whether its code matches the stream limit error code.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import androidx.annotation.Keep

@Keep
data class VmStreamingError(

    val error: String? = null,
    val link: String? = null,
    val developerMessage: String? = null,
    val errorCode: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error)
        parcel.writeString(link)
        parcel.writeString(developerMessage)
        // Presence flag, followed by the code when there is one
        if (errorCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Computed once at construction from errorCode and marked JsonIgnore so Jackson skips it. A
     * null code always gives false.
     */
    @JsonIgnore
    val isStreamLimitError: Boolean = errorCode != null && errorCode == VmErrorCodes.LIMIT_STREAM_ERROR.value

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VmStreamingError> {

            override fun createFromParcel(parcel: Parcel): VmStreamingError {
                // Reads the presence flag first and reads the code only when the flag is nonzero,
                // matching writeToParcel. This lets a null code come back as null and keeps later
                // reads aligned.
                return VmStreamingError(
                    error = parcel.readString(),
                    link = parcel.readString(),
                    developerMessage = parcel.readString(),
                    errorCode = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<VmStreamingError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
