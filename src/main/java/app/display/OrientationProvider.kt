/*
 * Contract for rotation events, rotation locking, the current rotation in degrees and coarse
 * screen orientation.
 */
package app.display

import io.reactivex.Observable

interface OrientationProvider {

    fun observeRotation(): Observable<Int>

    fun setRotationAllowed(rotationAllowed: Boolean)

    fun getRotation(): Int

    fun getOrientation(): ScreenOrientation
}
