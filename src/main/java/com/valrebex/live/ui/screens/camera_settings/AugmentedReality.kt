/*
 * Describes the augmented-reality source chosen in camera settings as a parcelable sealed type, so
 * it can be stored in a Bundle. Three variants carry a Uri through Uriable, and mappedToFilter
 * maps every variant to one CameraFilter2 value.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.net.Uri
import android.os.Parcelable
import app.camera.render.CameraFilter2
import kotlinx.android.parcel.Parcelize

sealed class AugmentedReality : Parcelable {

    @Parcelize
    object None : AugmentedReality()

    @Parcelize
    object Vimeo : AugmentedReality()

    @Parcelize
    data class Video(override val uri: Uri) : AugmentedReality(), Uriable

    @Parcelize
    data class FromWeb(override val uri: Uri = Uri.parse("https://poly.googleusercontent.com/downloads/0BnDT3T1wTE/85QOHCZOvov/Mesh_Beagle.gltf")) :
        AugmentedReality(), Uriable

    @Parcelize
    data class Picture(override val uri: Uri) : AugmentedReality(), Uriable

    /**
     * The when needs no else branch because the class is sealed, so a new variant must be added
     * here or compilation fails.
     */
    val mappedToFilter: CameraFilter2
        get() = when (this) {
            None -> CameraFilter2.NONE
            Vimeo -> CameraFilter2.NOIR
            is Video -> CameraFilter2.BOOST
            is FromWeb -> CameraFilter2.COOL
            is Picture -> CameraFilter2.WARM
        }

    interface Uriable {
        val uri: Uri
    }
}
