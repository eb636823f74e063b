package app.media.save

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

/**
 * MediaStore access for Android 10 (API 29) and later: each item is a MediaStore entry in the
 * shared Movies or Pictures folder, written through its content URI.
 */
class ContentMediaHelper(private val context: Context) {

    /**
     * Inserts an MP4 entry named [name]; the returned data carries its content URI.
     */
    fun createVideoData(name: String): MediaData {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name$VIDEO_EXTENSION")
            put(MediaStore.MediaColumns.MIME_TYPE, VIDEO_MIME_TYPE)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        return MediaData(uri = uri, contentValues = values)
    }

    /**
     * Inserts a JPEG entry named [name]; the returned data carries its content URI.
     */
    fun createPhotoData(name: String): MediaData {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name$PHOTO_EXTENSION")
            put(MediaStore.MediaColumns.MIME_TYPE, PHOTO_MIME_TYPE)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return MediaData(uri = uri, contentValues = values)
    }

    /**
     * Writes the bitmap as a full-quality JPEG to the entry's URI; without a URI nothing is
     * written.
     */
    fun save(bitmap: Bitmap, mediaData: MediaData) {
        mediaData.uri?.let { uri ->
            context.contentResolver.openOutputStream(uri)?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
        }
    }

    /**
     * Removes the entry and its file.
     */
    fun delete(mediaData: MediaData) {
        mediaData.uri?.let { uri ->
            context.contentResolver.delete(uri, null, null)
        }
    }

    companion object {
        private const val VIDEO_EXTENSION = ".mp4"
        private const val PHOTO_EXTENSION = ".jpg"
        private const val VIDEO_MIME_TYPE = "video/mp4"
        private const val PHOTO_MIME_TYPE = "image/jpeg"
    }
}
