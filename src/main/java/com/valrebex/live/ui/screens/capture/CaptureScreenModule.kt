package com.valrebex.live.ui.screens.capture

import org.kodein.di.DI

/**
 * Bindings of the capture screen. Everything that CaptureFragment, CaptureViewModel and
 * LiveTabsFragment take from the container is bound by the application's other modules, so this
 * module adds no binding of its own.
 */
val captureScreenModule = DI.Module("CaptureScreenModule") {
}
