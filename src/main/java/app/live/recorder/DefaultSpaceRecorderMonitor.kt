/*
 * Compares free space on the external storage volume with a fixed floor of 100 MiB, both on demand
 * and on a repeating timer. hasEnoughSpace also requires the volume to be mounted. startMonitoring
 * polls every 5 seconds and posts each result, true or false, to the shared BooleanStateEvent.
 * stop cancels every poll started so far.
 */
package app.live.recorder

import android.os.Environment
import android.os.StatFs
import app.camera.render.EncoderConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class DefaultSpaceRecorderMonitor(private val eventDelegate: BooleanStateEvent) : SpaceRecorderMonitor {

    override fun hasEnoughSpace(): Boolean {
        return hasFreeSpace() && isExternalStorageMounted()
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun startMonitoring(videoConfig: EncoderConfig) {
        // RxJava's interval first emits after one full period, so the first post comes 5 s after
        // the call, on the computation scheduler; each call adds another independent poll.
        val subscription = Observable.interval(REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .map {
                hasFreeSpace()
            }.subscribe {
                eventDelegate.post(it)
            }
        subscription.addTo(
            disposables
        )
    }

    override fun stop() {
        // clear disposes the polls but keeps the container usable, so startMonitoring can be
        // called again later.
        disposables.clear()
    }

    private fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    private fun hasFreeSpace(): Boolean {
        val dir: File = Environment.getExternalStorageDirectory()
        val stat = StatFs(dir.absolutePath)
        val availableSpace = stat.availableBytes
        return availableSpace >= MIN_FREE_BYTES
    }

    companion object {

        private const val REFRESH_INTERVAL_MS = 5000L // Every 5 seconds
        private val BYTES_PER_MEGABYTE = 1024.0.pow(2.0).toLong() // 1024^2 bytes in a megabyte
        /**
         * 100 × 1,048,576 = 104,857,600 bytes must be available.
         */
        private val MIN_FREE_BYTES = 100 * BYTES_PER_MEGABYTE
    }
}
