package com.valrebex.live.ui.screens.capture.model

import android.util.Size
import app.display.ScreenOrientation

/**
 * Represents the resolution of a recording for a camera session.
 *
 * i.e. a width of 1920 and height of 1080 will be 1920x1080 pixels (16:9)
 */
data class Quality(val width: Int, val height: Int) {
  /**
   * The match uses the custom equals, so 1080x1920 still maps to P1080. Any size outside the five
   * constants throws IllegalStateException.
   */
  fun bitrateConfig(): AdaptiveBitrateConfig =
    when (this) {
      P2160 -> AdaptiveBitrateConfig.P2160
      P1080 -> AdaptiveBitrateConfig.P1080
      P720 -> AdaptiveBitrateConfig.P720
      P540 -> AdaptiveBitrateConfig.P540
      P360 -> AdaptiveBitrateConfig.P360
      else -> error("Unknown quality.")
    }

  /**
   * Swaps dimensions to fit the orientation, so 1920x1080 in PORTRAIT becomes 1080x1920. A square
   * size takes the swap branch unchanged.
   */
  fun correctAccordingToOrientation(orientation: ScreenOrientation): Quality {
    return if ((orientation == ScreenOrientation.LANDSCAPE && width > height) ||
      (orientation == ScreenOrientation.PORTRAIT && height > width)
    ) {
      this
    } else {
      Quality(height, width)
    }
  }

  // Two qualities are equal when their dimensions match in either orientation.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as Quality
    return (width == other.width && height == other.height) ||
      (width == other.height && height == other.width)
  }

  override fun hashCode(): Int {
    return 31 * minOf(width, height) + maxOf(width, height)
  }

  fun size(): Size {
    return Size(width, height)
  }
}
