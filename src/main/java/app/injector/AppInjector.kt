/*
 * Process-wide holder for the application's Kodein container; setApplication must run before
 * diAware or kodein is first read, because both are lazily derived from app.
 */
package app.injector

import android.app.Application
import org.kodein.di.DIAware
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance

object AppInjector {
  private lateinit var app: Application

  val diAware: DIAware by lazy {
    app as DIAware
  }
  val kodein: DirectDI by lazy {
    diAware.direct
  }

  fun setApplication(application: Application) {
    app = application
  }

  // Resolves the untagged binding for T from the application's container.
  inline fun <reified T : Any> inject(): T = kodein.instance()
}
