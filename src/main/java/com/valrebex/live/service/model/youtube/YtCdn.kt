/*
 * Parcelable description of a stream's delivery settings. Every field may be null, and the
 * companion supplies format constants and a default() factory.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class YtCdn(
    val format: String? = null,
    val ingestionType: String? = null,
    val ingestionInfo: YtIngestionInfo? = null,
    val resolution: String? = null,
    val frameRate: String? = null
) : Parcelable {

    companion object {
        private const val INGESTION_TYPE_RTMP = "rtmp"
        private const val VARIABLE = "variable"
        const val FORMAT_360P = "360p"
        const val FORMAT_480P = "480p"
        const val FORMAT_720P = "720p"
        const val FORMAT_1080P = "1080p"

        /**
         * default() leaves format and ingestionInfo null, sets ingestionType to "rtmp", and sets
         * both resolution and frameRate to the private VARIABLE value.
         */
        fun default() = YtCdn(ingestionType = "rtmp", resolution = VARIABLE, frameRate = VARIABLE)
    }
}
