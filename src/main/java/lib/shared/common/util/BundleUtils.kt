package lib.shared.common.util

import android.os.Bundle

object BundleUtils {

    /**
     * A new Bundle holding only value under key, e.g. fragment arguments with one string.
     */
    fun stringBundle(key: String, value: String): Bundle {
        return Bundle().apply {
            putString(key, value)
        }
    }
}
