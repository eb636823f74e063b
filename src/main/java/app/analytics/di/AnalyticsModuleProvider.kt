/*
 * Declares a Kodein module that binds two live analytics classes as singletons, resolving their
 * constructor arguments from other container bindings.
 */
package app.analytics.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val analyticsModule = DI.Module("AnalyticsModule") {
    bind<LiveAnalyticsReporter>() with singleton {
        LiveAnalyticsReporter(instance(), instance())
    }
    bind<LiveEventTracker>() with singleton {
        LiveEventTracker(instance(), instance(), instance())
    }
}
