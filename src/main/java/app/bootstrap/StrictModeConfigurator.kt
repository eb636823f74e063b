/*
 * Turns on StrictMode checks for the whole process. The thread policy flags every detectable
 * violation and only logs it. The VM policy watches for leaked resources, file URI exposure and
 * cleartext traffic.
 */
package app.bootstrap

import android.os.Build
import android.os.StrictMode

object StrictModeConfigurator {
    @JvmStatic
    fun applyPolicies() {
        applyThreadPolicy()
        applyVmPolicy()
    }

    private fun applyThreadPolicy() {
        StrictMode.setThreadPolicy(

            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }

    private fun applyVmPolicy() {

        val builder = StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects()
            .detectActivityLeaks()
            .detectLeakedClosableObjects()
            .detectLeakedRegistrationObjects()
            .detectFileUriExposure()

        val sdkVersion = Build.VERSION.SDK_INT

        builder.detectCleartextNetwork()

        // This detector exists only from API 26, so older devices skip it instead of failing on a
        // missing method.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            builder.detectContentUriWithoutPermission()
        }

        StrictMode.setVmPolicy(builder.build())
    }
}
