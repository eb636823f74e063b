// Stand-in for Google Play's asset-delivery service (the Play Store app's side of Play Asset
// Delivery), which these machines lack. Play Core 1.9.0 (the real library) binds Play's service only
// from an app that Google's Play Store serves; in its local-testing mode (the application meta-data
// local_testing_dir, as bundletool's local-testing builds carry it) Play Core's own service reads each
// pack as an APK from <external files>/<local_testing_dir>/<pack>-master.apk, reports PENDING,
// DOWNLOADING and TRANSFERRING with byte counts, and Play Core extracts the pack and reports COMPLETED.
// This stand-in is Play's side around that, used by the host (the tests and the start command): it
// publishes the packs' APKs into that folder, holds a pack back (as Play does on a mobile network
// until the user allows mobile data), and sends the session updates that only Play sends
// (WAITING_FOR_WIFI with the PendingIntent of its mobile-data confirmation, FAILED with an error
// code) as Play's session-update broadcast to the app.
package com.android.vending.assetpacks

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class AssetDeliveryStandIn(private val context: Context, localTestingDir: String) {

    /** The folder from which Play Core's local-testing service serves the packs. */
    private val folder = File(context.getExternalFilesDir(null), localTestingDir)

    private val heldBack = File(folder, "held_back")

    private fun apk(pack: String) = File(folder, "$pack-master.apk")

    /** Makes [pack] downloadable: its APK holds each of [files] (path under the pack's assets). */
    fun publish(pack: String, files: Map<String, ByteArray>) {
        folder.mkdirs()
        ZipOutputStream(apk(pack).outputStream()).use { zip ->
            files.forEach { (path, data) ->
                // Stored, with the sizes in the local header: Play Core reads the APK as a stream.
                zip.putNextEntry(ZipEntry("assets/$path").apply {
                    method = ZipEntry.STORED
                    size = data.size.toLong()
                    crc = CRC32().apply { update(data) }.value
                })
                zip.write(data)
                zip.closeEntry()
            }
        }
    }

    /** Play holds [pack] back: nothing of it is served any more. */
    fun holdBack(pack: String) {
        heldBack.mkdirs()
        check(apk(pack).renameTo(File(heldBack, apk(pack).name))) { "$pack is not published" }
    }

    /**
     * Play's session update for [pack] with [status] (AssetPackStatus): WAITING_FOR_WIFI carries
     * the PendingIntent of Play's mobile-data confirmation ([ACTION_CONFIRM_MOBILE_DATA]), FAILED
     * an [errorCode] (AssetPackErrorCode).
     */
    fun answer(pack: String, status: Int, errorCode: Int = 0) {
        val size = listOf(apk(pack), File(heldBack, apk(pack).name)).maxOf { it.length() }
        val state = Bundle().apply {
            putStringArrayList("pack_names", arrayListOf(pack))
            putInt("status:$pack", status)
            putInt("error_code:$pack", errorCode)
            putLong("bytes_downloaded:$pack", 0)
            putLong("total_bytes_to_download:$pack", size)
            putLong("bytes_downloaded", 0)
            putLong("total_bytes_to_download", size)
            if (status == AssetPackStatus.WAITING_FOR_WIFI) {
                val confirmation = Intent(ACTION_CONFIRM_MOBILE_DATA).setPackage(STORE_PACKAGE).putExtra(EXTRA_PACK, pack)
                putParcelable("confirmation_intent", PendingIntent.getActivity(context, 0, confirmation, PendingIntent.FLAG_IMMUTABLE))
            }
        }
        context.sendBroadcast(Intent(ACTION_SESSION_UPDATE).setPackage(context.packageName).putExtra(EXTRA_SESSION_STATE, state))
    }

    companion object {
        const val STORE_PACKAGE = "com.android.vending"
        const val ACTION_CONFIRM_MOBILE_DATA = "com.android.vending.assetpacks.CONFIRM_MOBILE_DATA"
        const val EXTRA_PACK = "pack_name"
        private const val ACTION_SESSION_UPDATE = "com.google.android.play.core.assetpacks.receiver.ACTION_SESSION_UPDATE"
        private const val EXTRA_SESSION_STATE = "com.google.android.play.core.assetpacks.receiver.EXTRA_SESSION_STATE"
    }
}
