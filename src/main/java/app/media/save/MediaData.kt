/*
 * Holds one media item's uri or file together with its content values. resolveUri uses the uri on
 * API 29 and later, and otherwise converts the file.
 */
package app.media.save

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import java.io.File

data class MediaData internal constructor(
    val uri: Uri? = null,
    val file: File? = null,
    val contentValues: ContentValues,
) {
    fun resolveUri(): Uri? = if (Build.VERSION.SDK_INT >= 29) uri else file?.let(Uri::fromFile)
}
