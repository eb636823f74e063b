package app.result.privacy

import app.live.privacy.VmPrivacyProvider
import k.e.a.w0.i0
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/** Kodein Factory Module. */
val factoryModule = DI.Module(name = "FactoryModule") {
    // One PrivacyVideoProvider per DI container, created on first request.
    bind<VideoProvider>() with singleton(i0) {
        PrivacyVideoProvider(privacyProvider = instance<VmPrivacyProvider>())
    }
}
