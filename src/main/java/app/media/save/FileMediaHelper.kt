package app.media.save

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * MediaStore access below Android 10 (API 29): the media are plain files in the shared folders,
 * and the MediaStore is told about them by path.
 */
class FileMediaHelper(private val context: Context) {

    /**
     * Values that describe [file] to the MediaStore, for a video or a photo.
     */
    fun buildContentValues(file: File, isVideo: Boolean): ContentValues {
        val now = System.currentTimeMillis()
        return ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) VIDEO_MIME_TYPE else PHOTO_MIME_TYPE)
            put(MediaStore.MediaColumns.DATE_ADDED, now / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000)
        }
    }

    /**
     * Adds the written file to the MediaStore, or with [delete] removes its entry and the file.
     */
    fun updateMediaStore(mediaData: MediaData, delete: Boolean) {
        val file = mediaData.file ?: return
        val collection = collectionFor(mediaData.contentValues)
        if (delete) {
            context.contentResolver.delete(
                collection, "${MediaStore.MediaColumns.DATA}=?", arrayOf(file.absolutePath)
            )
            file.delete()
        } else {
            mediaData.contentValues.put(MediaStore.MediaColumns.SIZE, file.length())
            context.contentResolver.insert(collection, mediaData.contentValues)
        }
    }

    private fun collectionFor(values: ContentValues): Uri =
        if (values.getAsString(MediaStore.MediaColumns.MIME_TYPE) == VIDEO_MIME_TYPE) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

    companion object {
        private const val VIDEO_MIME_TYPE = "video/mp4"
        private const val PHOTO_MIME_TYPE = "image/jpeg"
    }
}
