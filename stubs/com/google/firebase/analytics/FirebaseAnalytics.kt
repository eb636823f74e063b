// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (its classes are not served
// here): one instance per process that takes the app's events and consent settings. Events are written to the
// Android log under the tag "FA" instead of being sent to Google; only the members that the app calls.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor(private val context: Context) {

    enum class ConsentType

    enum class ConsentStatus

    private val consent = mutableMapOf<ConsentType, ConsentStatus>()

    fun logEvent(name: String, params: Bundle?) {
        Log.v(TAG, "Logging event: origin=app, name=$name, params=$params (${context.packageName})")
    }

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        synchronized(consent) { consent.putAll(consentSettings) }
    }

    companion object {
        private const val TAG = "FA"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) {
                instance ?: FirebaseAnalytics(context.applicationContext ?: context).also { instance = it }
            }
    }
}
