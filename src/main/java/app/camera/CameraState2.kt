/*
 * The camera lifecycle as three singleton states: opening, open and closed.
 */
package app.camera

sealed class CameraState2 {
    object Opening : CameraState2()
    object Open : CameraState2()
    object Closed : CameraState2()
}
