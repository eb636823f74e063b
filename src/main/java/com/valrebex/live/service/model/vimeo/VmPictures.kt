/*
 * Holds an optional list of picture sizes that can be read from JSON by a custom Jackson
 * deserializer and passed between Android components as a Parcelable. On the JSON path the
 * deserializer accepts either an object with a "sizes" array or a bare array, and it converts each
 * element with the parser's codec. On the parcel path, writeToParcel writes a presence flag, then
 * a count, then each element, and CREATOR reads them back in that same order.
 */
package com.valrebex.live.service.model.vimeo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import androidx.annotation.Keep

@JsonDeserialize(using = VmPictures.Deserialize::class)
@Keep
data class VmPictures(var sizes: ArrayList<VmPictureSizes>? = null) : Parcelable {

    override fun describeContents() = 0
    /**
     * A null list writes only the 0 flag and comes back as null, not as an empty list. An empty
     * list writes 1 and then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sizes != null) {
            parcel.writeInt(1)
            parcel.writeInt(sizes!!.size)
            sizes!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        
        @JvmField
        val CREATOR = object : Parcelable.Creator<VmPictures> {
            override fun createFromParcel(parcel: Parcel): VmPictures {
                val hasSizes = parcel.readInt() != 0
                val pictures = VmPictures()
                if (hasSizes) {
                    var size = parcel.readInt()
                    pictures.sizes = ArrayList(size)

                    // Counts down from the written size and reads one element per pass, so a list
                    // of 3 runs the loop three times.
                    while (size != 0) {
                        pictures.sizes!!.add(VmPictureSizes.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
                return pictures
            }

            override fun newArray(size: Int): Array<VmPictures?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Deserialize @JvmOverloads constructor(vc: Class<*>? = null) : StdDeserializer<VmPictures>(vc) {

        override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext): VmPictures {

            val pictures = VmPictures()

            val codec = jsonParser.codec
            var node: JsonNode? = codec.readTree<JsonNode>(jsonParser)

            // Accepts either an object holding a "sizes" array or the array itself
            if (node!!.isObject) {
                node = node.get("sizes")
            }

            var pictureSizeNodes: JsonNode? = null

            // Any other shape leaves sizes null rather than empty, such as an object with no
            // "sizes" key or a scalar value.
            if (node != null && node.isArray) {
                pictureSizeNodes = node
            }

            if (pictureSizeNodes != null) {

                pictures.sizes = ArrayList()

                for (currentPictureSizes in pictureSizeNodes) {
                    pictures.sizes!!.add(codec.treeToValue(currentPictureSizes, VmPictureSizes::class.java))
                }
            }

            return pictures
        }
    }
}
