/*
 * Kodein modules for one activity: activityModule binds the given Activity as a singleton and
 * imports the permission, orientation and animator bindings, whose constructor arguments are
 * resolved from the same container by type.
 */
package app.inject.viewmodel

import android.app.Activity
import app.display.ActivityOrientationProvider
import app.display.OrientationProvider
import app.permission.PermissionRequester
import app.ui.animation.animatorsModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val activityManagerModule = DI.Module("ActivityManagerModule") {
  bind<PermissionRequester>() with singleton {
    PermissionRequester(instance())
  }
  bind<OrientationProvider>() with singleton {
    ActivityOrientationProvider(instance())
  }
}

/**
 * Each call yields a new module bound to that activity.
 */
fun activityModule(activity: Activity) = DI.Module("ActivityModule") {
  bind<Activity>() with singleton {
    activity
  }
  import(activityManagerModule)
  import(animatorsModule)
}
