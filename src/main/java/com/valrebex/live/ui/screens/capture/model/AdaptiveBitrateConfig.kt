package com.valrebex.live.ui.screens.capture.model

/**
 * Provides encoding values for each resolution that we support.
 *
 * @param minBitrateKbps The absolute minimum acceptable bitrate.
 *
 * @param startBitrateKbps The starting bitrate.
 *
 * @param maxBitrateKbps The maximum bitrate we'd ever want to request.
 */
enum class AdaptiveBitrateConfig(
  val minBitrateKbps: Int,
  val startBitrateKbps: Int,
  val maxBitrateKbps: Int
) {
  /**
   * For P2160 the start equals the minimum, so bitrate can only rise from 5000 kbps.
   */
  P2160(5000, 5000, 15000),
  P1080(2500, 4000, 6000),
  P720(1500, 3000, 4000),
  P540(1000, 2000, 3000),
  P360(300, 800, 1000),
}
