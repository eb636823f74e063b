package com.valrebex.live.host

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/**
 * Ends the app's process and starts it again over the same app files: the activity finishes, the
 * application's onCreate runs again (a new DI container, so no singleton keeps its memory) and the
 * launcher activity starts.
 */
fun AppHost.restartApp(): AppHost {
    activity?.finish()
    settle()
    app.onCreate()
    return launch()
}

/**
 * A gallery app on the device, holding one video at [path]: its content provider (authority
 * [GalleryStandIn.AUTHORITY]) answers a query for an item with the item's file path (the DATA
 * column), as the device's media providers do.
 */
class GalleryStandIn : ContentProvider() {
    var path = "/storage/emulated/0/Movies/clip.mp4"

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf<Any>(path)) }

    override fun getType(uri: Uri) = "video/mp4"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "org.example.gallery"
        val VIDEO: Uri = Uri.parse("content://$AUTHORITY/video/1")
    }
}

/** Installs the gallery app ([GalleryStandIn]) on the device. */
fun galleryApp(): GalleryStandIn = Robolectric.setupContentProvider(GalleryStandIn::class.java, GalleryStandIn.AUTHORITY)

/**
 * The user's answer in the picker that the app started last ([AppHost.outside]): [picked] is the
 * chosen item, null when the picker was left without a choice.
 */
fun AppHost.answerPicker(picked: Uri?) {
    check(otherScreen?.action == Intent.ACTION_GET_CONTENT) { "no picker on the screen" }
    leaveOtherScreen(if (picked != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, picked?.let { Intent().setData(it) })
    settle(500)
}
