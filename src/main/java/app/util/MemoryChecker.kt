/*
 * Flags the device as high-memory when its total RAM in megabytes reaches a fixed threshold;
 * highMemory stays true until refreshMemoryState runs.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import kotlin.math.roundToLong

object MemoryChecker {

  var highMemory = true

  fun refreshMemoryState(context: Context) {
    val activityManager =
      context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val info = ActivityManager.MemoryInfo()
    // Without an ActivityManager, totalMem stays 0, so highMemory becomes false.
    activityManager?.getMemoryInfo(info)
    // Total device memory in megabytes
    val available = (1.0 * info.totalMem / (1024 * 1024)).roundToLong()
    highMemory = available >= MEMORY_THRESHOLD_MB
  }

  private const val MEMORY_THRESHOLD_MB = 4000L
}
