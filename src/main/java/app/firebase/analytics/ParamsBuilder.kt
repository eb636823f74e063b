package app.firebase.analytics

import android.os.Bundle

/**
 * A builder of parameter [Bundle] instances.
 *
 * This builder is an idiomatic Kotlin convenience class for populating Analytics parameter values.
 */

class ParamsBuilder() {
    /**
     * Each builder owns one Bundle; every put call writes into it.
     */
    private val bundle: Bundle = Bundle()

    fun getBundle(): Bundle {
        // Returns the live Bundle, not a copy, so puts made after this call still show in it.
        return bundle
    }

    /**
     * Adds a `Double` value to the underlying parameter [Bundle], indexed by the [key].
     */
    fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    /**
     * Adds a `Long` value to the underlying parameter [Bundle], indexed by the [key].
     */
    fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    /**
     * Adds a nested `Bundle` value to the underlying parameter [Bundle], indexed by the [key].
     */
    fun putBundle(key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }

    /**
     * Adds a `String` value to the underlying parameter [Bundle], indexed by the [key].
     */
    fun putString(key: String, value: String) {
        // As with every put here, reusing a key replaces the earlier value, even one of another
        // type.
        bundle.putString(key, value)
    }

    /**
     * Adds a `Parcelable` array value to the underlying parameter [Bundle], indexed by the
     * [key].
     */
    fun putParcelableArray(key: String, value: Array<Bundle>) {
        // Nested Bundles are stored as a Parcelable array under one key.
        bundle.putParcelableArray(key, value)
    }
}
