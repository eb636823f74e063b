/*
 * Holds a picture link together with its pixel width and height. The object is parcelled as one
 * string followed by two ints, and CREATOR reads them back in that same order.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable

/**
 * Picture link with its dimensions.
 */
data class VmPictureSizes(
        val link: String,
        val width: Int,
        val height: Int

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object {

        /**
         * Restores instances written by writeToParcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VmPictureSizes> = object : Parcelable.Creator<VmPictureSizes> {

            // The arguments are read positionally as link, width, then height, in the order
            // writeToParcel wrote them. The !! throws if the parcel yields a null string at that
            // position.
            override fun createFromParcel(`in`: Parcel): VmPictureSizes {
                return VmPictureSizes(
                        `in`.readString()!!,
                        `in`.readInt(),
                        `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<VmPictureSizes?> {
                return arrayOfNulls(size)
            }
        }
    }

}
