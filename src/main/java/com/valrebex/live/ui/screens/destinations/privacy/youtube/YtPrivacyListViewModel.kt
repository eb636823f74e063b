/*
 * Backs the YouTube privacy picker. It builds one list item per option from the privacy provider
 * and marks the option equal to the stored privacy as selected. Choosing an item saves that
 * privacy, copies it into the destination and replaces the destination in the selected
 * destinations. It then rebuilds the list so the new choice shows as selected.
 */
package com.valrebex.live.ui.screens.destinations.privacy.youtube

import android.annotation.SuppressLint
import app.destination.YtDestinationEntity
import app.live.privacy.api.PrivacyApi
import app.stream.destinations.SelectedDestinations
import app.live.privacy.YtPrivacyProvider
import app.display.StringResolver
import com.valrebex.live.service.model.youtube.YtPrivacy
import com.valrebex.live.ui.screens.destinations.privacy.common.PrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.PrivacyItem
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.ytPrivacyToUiName
import io.reactivex.rxkotlin.subscribeBy

class YtPrivacyListViewModel
constructor(
    private val stringProvider: StringResolver,
    private val ytPrivacyProvider: YtPrivacyProvider,
    private val privacyRepository: PrivacyApi,
    private val destinationsStorage: SelectedDestinations
) : PrivacyListViewModel() {

    lateinit var ytDestination: YtDestinationEntity

    // This is read with a blocking call while the object is constructed. It is declared above init
    // so it already holds a value when refreshPrivacyList marks the selected item.
    private var selectedPrivacy = privacyRepository.getYtPrivacy().blockingGet()

    init {
        refreshPrivacyList()
    }

    private fun createPrivacyItem(privacy: YtPrivacy): PrivacyItem {
        return PrivacyItem(
            ytPrivacyToUiName(privacy, stringProvider::getString),
            selectedPrivacy == privacy,
            domainPrivacy = privacy
        )
    }

    @SuppressLint("CheckResult")
    override fun privacySelected(privacyItem: PrivacyItem) {
        // The cast throws if an item carrying a non-YouTube privacy reaches this method.
        val privacy = privacyItem.domainPrivacy as YtPrivacy
        selectedPrivacy = privacy
        // The save and the replace below are not awaited, and their empty onError handlers drop
        // any failure.
        privacyRepository.saveYtPrivacy(selectedPrivacy)
            .compose(untilClearedCompletable())
            .subscribeBy(onError = {}, onComplete = {})
        // The fragment must have set ytDestination before this runs; reading the lateinit field
        // earlier throws.
        ytDestination = ytDestination.copy(privacy = selectedPrivacy)
        destinationsStorage.replaceDestination(ytDestination)
            .compose(untilClearedCompletable())
            .subscribeBy(onError = {}, onComplete = {})
        refreshPrivacyList()
    }

    override fun providePrivacyList(): List<PrivacyItem> {
        return ytPrivacyProvider.getPrivacyOptions().map { createPrivacyItem(it) }
    }
}
