/*
 * Drives a screen for choosing and downloading Play asset packs. initViewModel must run first: it
 * builds the repository and loader from the given AssetPackManager and fetches pack states, which
 * fill downloadItems and a summary in topItem. Selection changes go through changeSelectedItems,
 * which recomputes the summary and the main checkbox state. download registers one shared listener
 * for every checked pack, and each state update re-filters the list and refreshes
 * loadingInProgress. downloadItems is the single shared list: its items are changed in place and
 * then reassigned so that observers are notified.
 */
package com.valrebex.live.ui.screens.download_assets

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ar.face.AssetLoader
import app.oblanex.state.AssetPackRepository
import app.oblanex.state.AssetPackRepositoryImpl
import app.oblanex.state.AssetPackRepositoryImpl.AssetPackStateInfo
import app.oblanex.state.toLoadedPercentage
import app.di.NetworkChecker
import app.events.delegates.ModelSelectorEvents
import app.livedata.ext.SingleLiveEvent
import app.util.MemoryChecker
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.download_assets.adapter.AdapterDataItem
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager

class DownloadAssetsViewModel(
    private val bottomSheetStateDelegate: ModelSelectorEvents,
    private val networkStatus: NetworkChecker,
    private var context: Context,
    preferenceManager: PreferencesManager
) : BaseViewModel() {

    /**
     * This is set only after a full initialization. A call made while the network is unavailable
     * leaves it false, so a later call will retry.
     */
    private var viewModelInitialized = false
    private var assetPackHelper: AssetLoader? = null
    private var assetPackInfoSource: AssetPackRepository? = null
    private var assetPackManager: AssetPackManager? = null

    val topItem = MutableLiveData<AdapterDataItem>()
    val downloadItems = MutableLiveData<List<AdapterDataItem>?>()
    val intermediateStateForMainCheckBox = MutableLiveData<Pair<Boolean, Boolean?>>()
    val showCellularDataConformationIfNeed = MutableLiveData<Unit>()
    val loadingInProgress = MutableLiveData(false)
    val isReceivingInfo = MutableLiveData(true)
    val networkNotAvailableMessage = SingleLiveEvent<Unit>()

    init {
        preferenceManager.saveDownloadFragmentHasShown()
    }

    /**
     * This compares against the current list size. When downloadItems is null the bound is 0, so
     * the result is always false.
     */
    private fun List<AdapterDataItem>.isNotAllSelected() =
        size < downloadItems.value?.size ?: 0

    /**
     * This counts checked items whose status is not terminal. For example, with one checked
     * COMPLETED item and one checked DOWNLOADING item the count is 1, so loading stays true. An
     * item with no state has a null status, which is not in completedStatuses, so it counts as
     * still loading.
     */
    private fun updateLoadingState() {
            val countState = downloadItems.value
                ?.filter { it.isChecked }
                ?.map { it.info?.assetPackState?.status() }
                ?.filterNot { it in completedStatuses }
                ?.size ?: 0
            val isLoadingNow = countState > 0
            loadingInProgress.value = isLoadingNow
        }

    private val assetPackStateListener =
        object : AssetPackStateUpdateListener {
            // DOWNLOADING writes the new percentage and then reassigns the list so observers see
            // it. COMPLETED does the same, drops a pack that reached 100, recomputes the selection
            // summary and signals the bottom sheet. Every status, including ignored ones, ends by
            // recomputing loadingInProgress.
            override fun onStateUpdate(state: AssetPackState) {
                when (state.status()) {
                    AssetPackStatus.DOWNLOADING -> {
                        updateDownloadedPercentage(state, state.toLoadedPercentage())
                        updateDownloadItems()
                    }
                    AssetPackStatus.COMPLETED -> {
                        updateDownloadedPercentage(state)
                        updateDownloadItems()
                        updateSelectedItems()

                        bottomSheetStateDelegate.clickSignals.post(Unit)
                    }
                    AssetPackStatus.WAITING_FOR_WIFI -> showCellularDataConformationIfNeed.value =
                        Unit
                    else -> Unit
                }

                updateLoadingState()
            }
        }

    /**
     * Null entries are dropped from the list. The summary is still built from the full result, and
     * the loading indicator is cleared only when the callback runs.
     */
    private fun receiveAssetPackInfo() {
        assetPackInfoSource?.fetchPackStates { oblaNexState ->
            updateDownloadItems(oblaNexState.mapNotNull { it?.toAdapterDataItem(context) })
            topItem.value = buildSummaryItemFor(oblaNexState)
            isReceivingInfo.value = false
        }
    }

    private fun buildSummaryItem(
        totalBytesToDownloadForAllPackages: Long,
        itemsAmount: Int
    ): AdapterDataItem =
        AdapterDataItem(
            info = null, listOfIconsRes = null,
            packageSize = getFormattedPackageSizeString(context, totalBytesToDownloadForAllPackages),
            amountOfItems = getFormattedAmountInPackageString(context, itemsAmount)
        )

    /**
     * Item counts include every pack, but byte totals skip packs already at 100%. For example, a
     * 10-item pack with 50,000,000 bytes at 40% and a 5-item pack at 100% give 15 items and
     * 50,000,000 bytes.
     */
    private fun buildSummaryItemFor(oblaNexStateInfo: List<AssetPackStateInfo?>): AdapterDataItem {
        val amount = oblaNexStateInfo.sumOf { it?.amountOfItems ?: 0 }
        val getTotalBytesToDownloadSum = oblaNexStateInfo
            .filterNot { (it?.assetPackState?.toLoadedPercentage() ?: 0) == 100 } // if we totally downloaded pack, we don't need to see it in this summary
            .sumOf { it?.getTotalBytesToDownload() ?: 0L }
        return buildSummaryItem(getTotalBytesToDownloadSum, amount)
    }

    private fun AssetPackStateInfo.getTotalBytesToDownload(): Long =
        assetPackState?.totalBytesToDownload() ?: 0L

    /**
     * With no argument, this re-filters the current list. Items at 100% or whose stored state is
     * DOWNLOADING are removed.
     */
    private fun updateDownloadItems(items: List<AdapterDataItem>? = downloadItems.value) {

        fun isNotFullyDownloaded(item: AdapterDataItem) =
            item.downloadedPercentage != 100

        fun isDownloading(item: AdapterDataItem) =
            item.info?.assetPackState?.status() == AssetPackStatus.DOWNLOADING

        downloadItems.value =
            items
                ?.filter { isNotFullyDownloaded(it) && !isDownloading(it) }
                ?.filter {
                    // Packs numbered 0 are kept only on high-memory devices. An item with no info
                    // compares as not 0, so it is kept.
                    MemoryChecker.highMemory || !(it.info?.assetPackInfo?.assetPackNumber == 0)
                }
    }

    /**
     * This mutates the first item with the same pack name without reassigning the LiveData.
     * Callers must follow it with updateDownloadItems so observers are notified.
     */
    private fun updateDownloadedPercentage(
        assetPackState: AssetPackState,
        downloadedPercentage: Int = assetPackState.toLoadedPercentage()
    ) {
        downloadItems.value?.find { it.info?.assetPackState?.name() == assetPackState.name() }
            ?.downloadedPercentage = downloadedPercentage
    }

    /**
     * Fully downloaded items are excluded so that the summary covers only what is still to be
     * fetched.
     */
    private fun updateSelectedItems() {
        val downloadItems = downloadItems.value
            ?.filter { it.isChecked && it.downloadedPercentage != 100 }
            ?: emptyList()
        changeSelectedItems(downloadItems)
    }

    /**
     * The checkbox pair is (indeterminate, checked). With 3 listed items, selecting 1 gives (true,
     * null), selecting 3 gives (false, true), and selecting none gives (false, false).
     */
    fun changeSelectedItems(selectedItems: List<AdapterDataItem>) {
        val selectedPackagesSize = selectedItems
            .sumOf { (it.info?.getTotalBytesToDownload()) ?: 0L }

        val selectedPackagesAmount = selectedItems
            .sumOf { (it.info?.amountOfItems) ?: 0 }

        topItem.value = buildSummaryItem(selectedPackagesSize, selectedPackagesAmount)

        val isNotAllSelected = selectedItems.isNotAllSelected()
        val hasSelectedItems = selectedItems.isNotEmpty()
        val shouldSetIndeterminate = (isNotAllSelected && hasSelectedItems)

        val newStateForMainCheckBox = Pair(
            first = shouldSetIndeterminate,
            second = if (shouldSetIndeterminate) null else hasSelectedItems
        )
        intermediateStateForMainCheckBox.postValue(newStateForMainCheckBox)
    }

    /**
     * Items without info or an asset name are skipped. With no network, nothing is registered and
     * the message event fires instead.
     */
    fun download() {
        if (networkStatus.isNetworkAvailable()) {
            downloadItems.value
                ?.filter { it.isChecked }
                ?.mapNotNull { it.info?.assetPackInfo?.assetName() }
                ?.forEach { assetName ->

                    assetPackInfoSource?.registerStateListener(assetName, assetPackStateListener)
                }
        } else networkNotAvailableMessage.value = Unit
    }

    /**
     * The network check comes before the initialization guard, so the message can fire even after
     * a successful initialization.
     */
    fun initViewModel(assetPackManager: AssetPackManager) {
        if (networkStatus.isNetworkUnavailable()) {
            networkNotAvailableMessage.value = Unit
            return
        } else if (viewModelInitialized) {
            return
        }
        this.assetPackManager = assetPackManager
        assetPackInfoSource = AssetPackRepositoryImpl(assetPackManager)
        assetPackHelper = AssetLoader.create(context, assetPackManager)
        isReceivingInfo.value = true
        receiveAssetPackInfo()
        viewModelInitialized = true
    }

    fun notifyAdaptersInBottomSheetFragment() {
        bottomSheetStateDelegate.clickSignals.post(Unit)
    }

    /**
     * isChecked is changed in place and the list is then reassigned to notify observers. The
     * summary and main checkbox are not recomputed here.
     */
    fun setSelectedCommonState(isChecked: Boolean) {
        downloadItems.value?.forEach { it.isChecked = isChecked }
        updateDownloadItems()
    }

    /**
     * updateLoadingState treats these statuses as no longer loading, so failed and canceled packs
     * also stop the indicator.
     */
    companion object {
        /**
         * @see com.google.android.play.core.assetpacks.model.AssetPackStatus
         */
        val completedStatuses = listOf(
            AssetPackStatus.COMPLETED,
            AssetPackStatus.FAILED,
            AssetPackStatus.CANCELED
        )
    }
}
