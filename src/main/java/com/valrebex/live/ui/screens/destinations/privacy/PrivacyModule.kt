/*
 * Registers a Kodein module that binds three platform privacy providers and a PrivacyApi as
 * singletons, so each is created once per container when first requested.
 */
package com.valrebex.live.ui.screens.destinations.privacy

import app.live.privacy.DefaultFbPrivacyProvider
import app.live.privacy.DefaultVmPrivacyProvider
import app.live.privacy.DefaultYtPrivacyProvider
import app.live.privacy.FbPrivacyProvider
import app.live.privacy.VmPrivacyProvider
import app.live.privacy.YtPrivacyProvider
import app.live.privacy.api.PrivacyApi
import app.live.privacy.api.PrivacyApiImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val privacyModule = DI.Module("PrivacyModule") {
    bind<VmPrivacyProvider>() with singleton {
        DefaultVmPrivacyProvider()
    }

    bind<FbPrivacyProvider>() with singleton {
        DefaultFbPrivacyProvider()
    }

    bind<YtPrivacyProvider>() with singleton {
        DefaultYtPrivacyProvider()
    }

    bind<PrivacyApi>() with singleton {
        // Each instance() is resolved from the type of the matching PrivacyApiImpl constructor
        // parameter, so every one of those types must be bound in the container.
        PrivacyApiImpl(instance(), instance(), instance())
    }
}
