/*
 * Declares the contract for a video renderer. prepareSurfaces reports its progress as an
 * Observable of Status. Most control methods have a matching Command case: rotation, filters,
 * camera config, stopping, release, photo and recording.
 */
package app.camera.render

import android.util.Size
import android.view.Surface

import io.reactivex.Observable

interface VideoRenderer {
    /**
     * Commands hold a method's arguments as values. Stop, StopPhoto, StopRecording and Release
     * take no arguments, so each is a singleton object.
     */
    sealed class Command {
        data class Rotate(val angle: Int) : Command()
        data class Filter(val cameraFilter: CameraFilter2) : Command()
        object StopRecording : Command()
        data class StartRecording(val encoderSurface: Surface, val size: Size) : Command()
        object StopPhoto : Command()
        data class StartPhoto(val encoderSurface: Surface, val size: Size) : Command()
        object Stop : Command()
        data class UpdateCameraConfig(val cameraConfig: CameraConfig) : Command()
        object Release : Command()
    }

    sealed class Status {
        object Pending : Status()
        data class SurfacesReady(val surfaces: List<Surface>) : Status()
    }

    /**
     * Surfaces reach the caller only inside a SurfacesReady emission, not as a return value.
     */
    fun prepareSurfaces(
        videoRendererConfig: VideoRendererConfig,
        cameraConfig: CameraConfig
    ): Observable<Status>

    fun start()
    fun updateCameraConfig(cameraConfig: CameraConfig)
    fun setRotation(angle: Int)
    fun stop()
    fun release()

    fun startPhoto(encoderSurface: Surface, size: Size)

    fun startRecording(encoderSurface: Surface, size: Size)

    fun setCameraFilter(cameraFilter: CameraFilter2)

}
