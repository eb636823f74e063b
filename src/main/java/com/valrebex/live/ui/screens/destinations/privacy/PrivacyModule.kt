package com.valrebex.live.ui.screens.destinations.privacy

import app.live.privacy.DefaultFbPrivacyProvider
import lib.live.core.domain.privacy.provider.DefaultInHousePrivacyProvider
import app.live.privacy.DefaultYtPrivacyProvider
import app.live.privacy.FbPrivacyProvider
import lib.live.core.domain.privacy.provider.InHousePrivacyProvider
import app.live.privacy.YtPrivacyProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * Each privacy provider is a singleton, so every screen injecting it from this container shares
 * one instance and its state.
 */
val privacyModule = DI.Module("PrivacyModule") {
    bind<InHousePrivacyProvider>() with singleton {
        DefaultInHousePrivacyProvider()
    }

    bind<FbPrivacyProvider>() with singleton {
        DefaultFbPrivacyProvider()
    }

    bind<YtPrivacyProvider>() with singleton {
        DefaultYtPrivacyProvider()
    }
}
