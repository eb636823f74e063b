package app.camera.render

/**
 * Filters that can be applied to the camera video output.
 */
enum class CameraFilter2 {
    /**
     * Declaration order sets the order of DefaultFilterProvider.getFilters().
     */
    NONE,
    BW,
    BOOST,
    COOL,
    WARM,
    NOIR,
    ROSY,
    FORTY_FIVE
}
