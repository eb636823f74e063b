/*
 * Registers VideoProvider in a Kodein module, so that consumers resolve one shared
 * PrivacyVideoProvider.
 */
package app.result.privacy

import app.live.privacy.VmPrivacyProvider
import org.kodein.di.bindings.SingletonReference
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/** Kodein Factory Module. */
val factoryModule = DI.Module(name = "FactoryModule") {
    bind<VideoProvider>() with singleton(SingletonReference) {
        // The privacy provider is resolved from the same container when the singleton is first
        // created.
        PrivacyVideoProvider(privacyProvider = instance<VmPrivacyProvider>())
    }
}
