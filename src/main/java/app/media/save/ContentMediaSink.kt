/*
 * Creates, writes and deletes saved photos and videos through a content helper. Each item is named
 * with a kind prefix and a timestamp before creation is delegated to the helper.
 */
package app.media.save

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import java.text.SimpleDateFormat
import java.util.Date

class ContentMediaSink(
    val context: Context,
    private val mediaContentHelper: ContentMediaHelper
) : MediaSink {

    /**
     * The pattern has second resolution, so two items of the same kind requested within one second
     * get identical names. The property is a var so callers can swap the format.
     */
    @SuppressLint("SimpleDateFormat")
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd_HH.mm.ss")

    private fun buildFileName(isRecord: Boolean): String =
        (if (isRecord) VIDEO_PREFIX else PHOTO_PREFIX) + dateFormat.format(Date())

    override fun save(preparedBm: Bitmap, mediaData: MediaData) {
        mediaContentHelper.save(preparedBm, mediaData)
    }

    override fun createVideoData(): MediaData {
        return buildFileName(true).let(mediaContentHelper::createVideoData)
    }

    override fun createPhotoData(): MediaData {
        return buildFileName(false).let(mediaContentHelper::createPhotoData)
    }

    override fun delete(mediaData: MediaData) {
        mediaContentHelper.delete(mediaData)
    }

    companion object {
        private const val VIDEO_PREFIX = "video-"
        private const val PHOTO_PREFIX = "photo-"
    }

}
