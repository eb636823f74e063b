package app.analytics.sdk.client.core

import android.app.Application

/**
 * Process-wide analytics client state: initialized once, with the application it runs in.
 */
object Analytics {

    @Volatile
    private var application: Application? = null

    fun isInitialized(): Boolean = application != null

    fun initialize(application: Application) {
        this.application = application
    }
}
