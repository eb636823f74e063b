package app.media.save

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Files for new media below Android 10 (API 29), in the shared Movies and Pictures folders.
 */
object FileStorage {
    private const val VIDEO_PREFIX = "video-"
    private const val PHOTO_PREFIX = "photo-"

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd_HH.mm.ss")

    @Throws(IOException::class)
    fun videoFile(context: Context): File =
        newFile(Environment.DIRECTORY_MOVIES, VIDEO_PREFIX, ".mp4")

    fun photoFile(context: Context): File =
        newFile(Environment.DIRECTORY_PICTURES, PHOTO_PREFIX, ".jpg")

    /**
     * The name is the prefix plus local time to the second, like the MediaStore names on newer
     * Android versions.
     */
    private fun newFile(type: String, prefix: String, extension: String): File {
        val dir = Environment.getExternalStoragePublicDirectory(type)
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("Can't create directory $dir")
        }
        return File(dir, prefix + synchronized(dateFormat) { dateFormat.format(Date()) } + extension)
    }
}
