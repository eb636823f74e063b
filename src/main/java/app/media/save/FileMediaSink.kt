/*
 * Saves media as plain files from FileStorage and builds content values for each one. Writes and
 * removals are then reported to the media store through the file helper.
 */
package app.media.save

import android.content.Context
import android.graphics.Bitmap
import java.io.FileOutputStream
import java.io.IOException

class FileMediaSink(
    val context: Context,
    private val mediaContentHelper: FileMediaHelper
) : MediaSink {

    override fun save(preparedBm: Bitmap, mediaData: MediaData) {
        mediaData.file?.let {
            // use closes the stream even if compress throws, and in that case the media store
            // update below is skipped. Quality 100 is the highest JPEG setting.
            FileOutputStream(it).use { stream ->
                preparedBm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
        }
        mediaContentHelper.updateMediaStore(mediaData, false)
    }

    @Throws(IOException::class)
    override fun createVideoData(): MediaData {
        val mediaFile = FileStorage.videoFile(context)
        val values = mediaContentHelper.buildContentValues(mediaFile, true)
        return MediaData(file = mediaFile, contentValues = values)
    }

    override fun createPhotoData(): MediaData {
        val mediaFile = FileStorage.photoFile(context)
        val values = mediaContentHelper.buildContentValues(mediaFile, false)
        return MediaData(file = mediaFile, contentValues = values)
    }

    override fun delete(mediaData: MediaData) {
        // This sink hands the removal to the helper with the true flag rather than deleting the
        // file itself.
        mediaContentHelper.updateMediaStore(mediaData, true)
    }

}
