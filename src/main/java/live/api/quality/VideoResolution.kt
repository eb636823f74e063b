package live.api.quality

/**
 * Lists the resolutions from largest to smallest, so ordinal comparison ranks bigger sizes lower.
 */
enum class VideoResolution(val width: Int, val height: Int) {
    P2160(3840, 2160),
    P1080(1920, 1080),
    P720(1280, 720),
    P540(960, 540),
    P360(640, 360)
}
