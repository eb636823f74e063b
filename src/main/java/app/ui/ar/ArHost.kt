/*
 * Lets a screen expose mutable augmented reality state and an optional camera fragment.
 */
package app.ui.ar

import androidx.lifecycle.MutableLiveData
import com.valrebex.live.ui.screens.camera_settings.AugmentedReality
import com.valrebex.live.ui.screens.capture.ArCameraFragment

interface ArHost {
    fun augmentedReality(): MutableLiveData<AugmentedReality>
    val arFragment: ArCameraFragment?
}
