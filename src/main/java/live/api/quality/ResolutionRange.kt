/*
 * Declares a lower and upper VideoResolution that bound a range.
 */
package live.api.quality

interface ResolutionRange {
    val minimum: VideoResolution
    val maximum: VideoResolution
}
