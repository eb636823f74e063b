/*
 * Builds the five standard Quality constants from VideoResolution dimensions and maps each
 * resolution to its constant, which Quality.bitrateConfig then matches.
 */
@file:JvmName("QualityKt")

package com.valrebex.live.ui.screens.capture.model

import live.api.quality.VideoResolution

val P2160 = Quality(VideoResolution.P2160.width, VideoResolution.P2160.height)
val P1080 = Quality(VideoResolution.P1080.width, VideoResolution.P1080.height)
val P720 = Quality(VideoResolution.P720.width, VideoResolution.P720.height)
val P540 = Quality(VideoResolution.P540.width, VideoResolution.P540.height)
val P360 = Quality(VideoResolution.P360.width, VideoResolution.P360.height)

/**
 * Exhaustive without else, so a new resolution value fails compilation here.
 */
fun VideoResolution.toCaptureQuality() =
  when (this) {
    VideoResolution.P2160 -> P2160
    VideoResolution.P1080 -> P1080
    VideoResolution.P720 -> P720
    VideoResolution.P540 -> P540
    VideoResolution.P360 -> P360
  }
