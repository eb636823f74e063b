/*
 * Storage contract: create photo or video data first, then pass that same data to save or delete.
 */
package app.media.save

import android.graphics.Bitmap
import java.io.IOException

interface MediaSink {
    fun save(preparedBm: Bitmap, mediaData: MediaData)

    @Throws(IOException::class)
    fun createVideoData(): MediaData

    fun createPhotoData(): MediaData

    fun delete(mediaData: MediaData)

}
