/*
 * Builds the Facebook privacy options as list items and marks the one that equals the stored
 * privacy. On selection it saves the new privacy, writes it into the destination and rebuilds the
 * list. The stored value is read synchronously at construction, and the fragment must set
 * fbDestination before privacySelected runs.
 */
package com.valrebex.live.ui.screens.destinations.privacy.facebook

import android.annotation.SuppressLint
import app.stream.destinations.SelectedDestinations
import app.destination.FacebookDestination
import app.live.privacy.FbPrivacyProvider
import app.live.privacy.api.PrivacyApi
import app.display.StringResolver
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.ui.screens.destinations.privacy.common.PrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.PrivacyItem
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.fbPrivacyToUiName
import io.reactivex.rxkotlin.subscribeBy

class FbPrivacyListViewModel(
    private val stringProvider: StringResolver,
    private val fbPrivacyProvider: FbPrivacyProvider,
    private val privacyRepository: PrivacyApi,
    private val destinationsStorage: SelectedDestinations
) : PrivacyListViewModel() {

    lateinit var fbDestination: FacebookDestination

    /**
     * Blocks the constructing thread until the stored privacy arrives. It must be declared above
     * init, because items built from there compare against it.
     */
    private var selectedPrivacy: FbPrivacy =
        privacyRepository.getFbPrivacy().blockingGet() as FbPrivacy

    private fun createPrivacyItem(privacy: FbPrivacy) =
        PrivacyItem(
            fbPrivacyToUiName(privacy, stringProvider::getString),
            selectedPrivacy == privacy,
            domainPrivacy = privacy
        )

    @SuppressLint("CheckResult")
    override fun privacySelected(privacyItem: PrivacyItem) {
        // Only the type comes from the tapped item; the other fields of the current selection are
        // kept.
        selectedPrivacy =
            selectedPrivacy.copy((privacyItem.domainPrivacy as FbPrivacy).type)
        // Both writes ignore success and failure alike, and neither waits for the other.
        privacyRepository
            .saveFbPrivacy(selectedPrivacy)
            .compose(untilClearedCompletable())
            .subscribeBy({ }, { })

        fbDestination = fbDestination.copy(privacy = selectedPrivacy)

        destinationsStorage
            .replaceDestination(fbDestination)
            .compose(untilClearedCompletable())
            .subscribeBy({ }, { })

        refreshPrivacyList()
    }

    override fun providePrivacyList() =
        fbPrivacyProvider.getPrivacyOptions().map { createPrivacyItem(it) }

    init {
        refreshPrivacyList()
    }
}
