/*
 * Declares DI bindings for tab animation and fading. The tab animator is picked from the screen
 * orientation: a guideline animator for portrait and a tab bar animator for landscape.
 */
package app.ui.animation

import android.app.Activity
import app.display.OrientationProvider
import app.display.ScreenOrientation
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val animatorsModule = DI.Module("AnimatorsModule") {
    // As a singleton, the choice is made once, on first request, and is not revisited if the
    // orientation changes later.
    bind<BaseTabAnimator>() with singleton {
        when (instance<OrientationProvider>().getOrientation()) {
            ScreenOrientation.PORTRAIT -> {
                GuidelineAnimator(instance<Activity>())
            }
            ScreenOrientation.LANDSCAPE -> {
                TabBarAnimator(instance<Activity>())
            }
        }
    }
    bind<FadeAnimator>() with singleton { FadeAnimator() }
}
