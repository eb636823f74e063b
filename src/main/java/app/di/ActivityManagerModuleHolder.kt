/*
 * Registers two Kodein singletons so that the camera settings repository is built on a storage
 * that wraps an injected database.
 */
package app.di

import app.settings.camera.CameraSettingsRepository as CameraSettingsRepo
import app.camera.settings.CameraSettingsRepository
import app.camera.settings.CameraSettingsRepositoryImpl
import app.camera.settings.CameraSettingsStorage
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val activityManagersModule = DI.Module("ActivityManagersModule") {
  // The import alias separates this class from the same-named repository interface in
  // app.camera.settings bound below.
  bind<CameraSettingsStorage>() with singleton {
    CameraSettingsRepo(db = instance())
  }
  bind<CameraSettingsRepository>() with singleton {
    // instance() resolves the storage singleton above, so every repository lookup shares one
    // storage object.
    CameraSettingsRepositoryImpl(cameraSettingsStorage = instance())
  }
}
