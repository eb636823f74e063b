/*
 * Declares a Kodein DI module of app-wide singletons: time and error text formatting, string
 * resolution, condition and action holders, tablet and network checks. Each binding gets its
 * constructor arguments through instance(), so those types must be bound in the same container.
 * For example, TimeStringsImpl gets the StringResolver bound below. JvmName exposes the top-level
 * module to Java under CommonUtilModuleHolder.
 */
@file:JvmName("CommonUtilModuleHolder")

package app.live.text

import app.display.ContextStringResolver
import app.display.ErrorMessageFormatter
import app.display.ResourceTabletChecker
import app.display.StringResolver
import app.display.TabletChecker
import app.live.action.ActionHolder
import app.di.NetworkChecker
import app.ui.predicate.ConditionHolder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val module = DI.Module("CommonUtilModule") {
    bind<TimeStrings>() with singleton {
        TimeStringsImpl(instance())
    }

    // This untyped bind() takes its type from the lambda's result, so callers must ask for
    // RelativeTimeFormatter itself, not an interface.
    bind() from singleton {
        RelativeTimeFormatter(instance())
    }

    bind<StringResolver>() with singleton {
        ContextStringResolver(instance())
    }

    bind() from singleton {
        ErrorMessageMapper(instance())
    }

    bind() from singleton {
        ErrorMessageFormatter(instance(), instance())
    }

    bind() from singleton {
        ConditionHolder()
    }

    bind<TabletChecker>() with singleton {
        ResourceTabletChecker(instance())
    }

    bind() from singleton {
        ActionHolder()
    }

    bind() from singleton {
        NetworkChecker(instance())
    }
}
