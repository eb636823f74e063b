/*
 * Wraps the privacy setting read from the JSON "view" field. It is parceled as the enum constant's
 * name, and createFromParcel turns that name back into the constant with valueOf.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import androidx.annotation.Keep

@Keep
data class VmPrivacy(@JsonProperty("view") val type: VmPrivacyType) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VmPrivacy> {
            override fun createFromParcel(parcel: Parcel): VmPrivacy {
                return VmPrivacy(VmPrivacyType.valueOf(parcel.readString()))
            }

            override fun newArray(size: Int): Array<VmPrivacy?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Equality compares only the privacy type, and both objects must have the same runtime class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VmPrivacy

        return type == other.type
    }
}
