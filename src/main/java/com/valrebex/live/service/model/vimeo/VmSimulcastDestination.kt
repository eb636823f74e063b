/*
 * Describes one simulcast target: its service, RTMP link, stream key, an optional error and an id.
 * All of these travel through a parcel in a fixed order.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VmSimulcastDestination(
    val serviceName: VmSimulcastServiceType,
    val rtmpLink: String? = null,
    val streamKey: String? = null,
    val error: Throwable? = null,
    val id: String? = null
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Fields must be written in the same order that createFromParcel reads them. The service is
     * stored by enum name and the error as a Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceName.name)
        parcel.writeString(rtmpLink)
        parcel.writeString(streamKey)
        parcel.writeSerializable(error)
        parcel.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VmSimulcastDestination> = object : Parcelable.Creator<VmSimulcastDestination> {

            // valueOf throws if the stored name matches no constant, so serviceName must be
            // written first and must never be null.
            override fun createFromParcel(parcel: Parcel): VmSimulcastDestination {
                return VmSimulcastDestination(
                    serviceName = VmSimulcastServiceType.valueOf(parcel.readString()),
                    rtmpLink = parcel.readString(),
                    streamKey = parcel.readString(),
                    error = parcel.readSerializable() as Throwable?,
                    id = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VmSimulcastDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
