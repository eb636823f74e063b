package app.firebase.crashlytics

import app.firebase.KtxPackaging
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Returns the [FirebaseCrashlytics] instance of the default [FirebaseApp].
 */
val KtxPackaging.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

/**
 * Receives a [CustomKeysBuilder] for configuring and setting custom keys used by Firebase Crashlytics.
 */
inline fun FirebaseCrashlytics.configureCrashlytics(
    init: CustomKeysBuilder.() -> Unit
) {
    // The builder writes straight to this instance; nothing is buffered for later.
    val builder = CustomKeysBuilder(this)

    // Keys are set while init runs, in call order; the builder is then dropped.
    builder.apply(init) // Apply the lambda to the builder
}

/**
 * The Firebase Crashlytics common name.
 *
 * @suppress
 */
@PublishedApi
internal const val LIBRARY_NAME: String = "fire-cls-ktx"
