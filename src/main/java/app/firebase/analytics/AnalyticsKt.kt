package app.firebase.analytics

import app.firebase.KtxPackaging
import app.firebase.app
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Returns the [FirebaseAnalytics] instance of the default [FirebaseApp].
 *
 * The instance is created on first access and cached in [instance].
 */
val KtxPackaging.analytics: FirebaseAnalytics
    get() {
        // Double-checked locking so the instance is created only once
        if (instance == null) {
            // Second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        // Non-null here: if it was null, it was set inside the lock above.
        return instance!!
    }

/**
 * Logs an app event and constructs a parameter Bundle.
 **/
inline fun FirebaseAnalytics.logEvent(name: String, block: ParamsBuilder.() -> Unit) {
    // The block runs on the calling thread before anything is logged, so every parameter it puts
    // goes into the one logged event.
    val p = ParamsBuilder()
    p.run(block)
    logEvent(name, p.getBundle())
}

/**
 * Runs [block] on a new [ConsentBuilder] and sets an empty tracking consent map.
 */
inline fun FirebaseAnalytics.setConsent(block: ConsentBuilder.() -> Unit) {
    ConsentBuilder().apply(block)
    val consent = mutableMapOf<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
    setConsent(consent)
}

/**
 * The Firebase Analytics library common name.
 *
 * @suppress
 */
@PublishedApi
internal const val LIBRARY_NAME: String = "fire-analytics-ktx"

/**
 * The cached project [FirebaseAnalytics] instance.
 */
@Volatile
internal var instance: FirebaseAnalytics? = null

/**
 * Lock guarding the creation of [instance].
 */
internal val lock = Any()
