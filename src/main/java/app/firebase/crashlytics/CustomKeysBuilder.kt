package app.firebase.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A builder class used for setting custom keys on a [FirebaseCrashlytics] instance.
 *
 * This provides a type-safe DSL-like API for configuring custom keys using type-specific setters
 * such as setDoubleKey(), setFloatKey(), setIntKey(), etc.
 *
 * @property crashlytics The [FirebaseCrashlytics] instance to apply the custom keys to.
 */
class CustomKeysBuilder(private val crashlytics: FirebaseCrashlytics) {

    /** Sets a Double value as a custom key on Firebase Crashlytics. */
    fun setDoubleKey(key: String, value: Double) {
        // Each setter pins the value's type, so the matching setCustomKey overload is chosen.
        crashlytics.setCustomKey(key, value)
    }

    /** Sets a Float value as a custom key on Firebase Crashlytics. */
    fun setFloatKey(key: String, value: Float) {
        // A Float keeps the float overload here rather than being widened to Double.
        crashlytics.setCustomKey(key, value)
    }

    /** Sets an Int value as a custom key on Firebase Crashlytics. */
    fun setIntKey(key: String, value: Int) {
        crashlytics.setCustomKey(key, value)
    }

    /** Sets a Long value as a custom key on Firebase Crashlytics. */
    fun setLongKey(key: String, value: Long) {
        crashlytics.setCustomKey(key, value)
    }

    /** Sets a String value as a custom key on Firebase Crashlytics. */
    fun setStringKey(key: String, value: String) {
        // Setting a key that is already set replaces its earlier value.
        crashlytics.setCustomKey(key, value)
    }

    /** Sets a Boolean value as a custom key on Firebase Crashlytics. */
    fun setBooleanKey(key: String, value: Boolean) {
        crashlytics.setCustomKey(key, value)
    }
}
