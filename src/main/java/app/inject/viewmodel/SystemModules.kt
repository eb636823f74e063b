/*
 * Kodein modules for system services and delegates; resolving CameraManager requires a Context
 * binding in the same container.
 */
package app.inject.viewmodel

import android.content.Context
import android.hardware.camera2.CameraManager
import app.live.di.VimeoLiveDependencies as LiveDependencies
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val systemServicesModule = DI.Module("SystemServicesModule") {
  bind<CameraManager>() with singleton {
    instance<Context>().getSystemService(Context.CAMERA_SERVICE) as CameraManager
  }
}

fun apiDelegateModule(liveDependencies: LiveDependencies) =
  DI.Module("ApiDelegateModule") {
    // The binding's type is inferred from analyticsDelegate's declared type.
    bind() from singleton {
      (liveDependencies.analyticsDelegate)
    }
  }
