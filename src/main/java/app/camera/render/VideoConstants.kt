/*
 * Holds shared video constants: a 16:9 aspect ratio, about 1.778, and a scale factor.
 */
package app.camera.render

object VideoConstants {

    // Video encoder config
    const val ASPECT_WIDTH = 16
    const val ASPECT_HEIGHT = 9
    const val ASPECT_RATIO = ASPECT_WIDTH.toFloat() / ASPECT_HEIGHT
    const val RATIO_SCALE = 1.65

}
