/*
 * Checks that switching to the RECORD tab sends exactly one tab-switch event, with the tab and the
 * orientation, to the MetricsReporter instance that the activity's container holds. The shadow
 * AppReporterCalls takes over trackEvent of the class named by REPORTER. It appends the receiving
 * object, the event name and the properties to the shared tracked list, then runs the real method
 * through the Reporter reflector. The test clears tracked after launch and after leaving the first
 * screen, so only the tab tap's events remain.
 */
package com.valrebex.live.analytics

import app.capture.model.MetricsReporter
import com.valrebex.live.host.AppHost
import com.valrebex.live.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The app's MetricsReporter (AppConfigFactory's) formats each event into a string and drops it, so
 * nothing outside shows an event. The test watches that reporter's own trackEvent (a Robolectric
 * shadow that records the call and then runs the reporter's code) on the instance the container holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.bootstrap"], shadows = [TabSwitchAnalyticsTest.AppReporterCalls::class])
class TabSwitchAnalyticsTest {

    @Test
    fun switchingToTheRecordTabReachesTheAppsMetricsReporter() {
        val host = AppHost().launch()
        val reporter = (host.activity as MainActivity).di.direct.instance<MetricsReporter>()
        host.act("tap:exit")
        // Events from launch and from leaving the first screen are dropped here, so single() below
        // sees only what the RECORD tap produced.
        tracked.clear()
        host.act("tap:\"RECORD\"")
        assertEquals(listOf("Video_Producing_Tab_Switched" to mapOf("tab" to "record", "orientation" to "portrait")),
            tracked.map { it.second to it.third })
        // The identity check ties the recorded call to the container's reporter rather than to
        // some other instance of the same class.
        assertSame(reporter, tracked.single().first)
    }

    @Implements(className = REPORTER, isInAndroidSdk = false)
    class AppReporterCalls {
        @RealObject
        lateinit var reporter: Any

        @Implementation
        fun trackEvent(eventName: String, properties: Map<String, String>) {
            tracked += Triple(reporter, eventName, properties)
            // @Direct makes the reflector call the real trackEvent instead of this shadow again,
            // so the reporter's own code still runs after the call is recorded.
            reflector(Reporter::class.java, reporter).trackEvent(eventName, properties)
        }
    }

    @ForType(className = REPORTER)
    interface Reporter {
        @Direct
        fun trackEvent(eventName: String, properties: Map<String, String>)
    }

    companion object {
        const val REPORTER = "app.bootstrap.AppConfigFactory\$metricsFormatter\$1"
        val tracked = ArrayList<Triple<Any, String, Map<String, String>>>()
    }
}
