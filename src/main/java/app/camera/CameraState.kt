/*
 * A closed set of five singleton camera states, so a when over them can be exhaustive.
 */
package app.camera

sealed class CameraState {
    object StateInitial : CameraState()
    object StateReady : CameraState()
    object StateClosed : CameraState()
    object StateStopped : CameraState()
    object StateError : CameraState()
}
