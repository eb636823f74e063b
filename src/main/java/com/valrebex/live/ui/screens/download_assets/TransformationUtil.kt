/*
 * Turns a repository pack state into a list row and formats the size and item-count strings shared
 * with the view model.
 */
package com.valrebex.live.ui.screens.download_assets

import android.content.Context
import app.R
import app.oblanex.state.AssetPackRepositoryImpl.AssetPackStateInfo
import app.oblanex.state.toLoadedPercentage
import com.google.android.play.core.assetpacks.AssetPackState
import com.valrebex.live.ui.screens.download_assets.adapter.AdapterDataItem
import kotlin.math.roundToInt

/**
 * A pack with no state yields a size of 0 and a downloaded percentage of 0. Icons are taken from
 * the pack's categories in their existing order.
 */
fun AssetPackStateInfo.toAdapterDataItem(
    context: Context
): AdapterDataItem {

    val totalBytesToDownload: Long = assetPackState?.totalBytesToDownload() ?: 0L
    val packageSize = getFormattedPackageSizeString(context, totalBytesToDownload)
    val topics = assetPackInfo.categories.map { it.iconRes }
    val amountInPackage = getFormattedAmountInPackageString(context, amountOfItems)
    val currentPackState: AssetPackState? = assetPackState

    return AdapterDataItem(
        info = this,
        listOfIconsRes = topics,
        packageSize = packageSize,
        amountOfItems = amountInPackage,
        downloadedPercentage = if (currentPackState != null) currentPackState.toLoadedPercentage() else 0
    )
}

/**
 * The byte count is rounded to the nearest whole decimal megabyte before formatting. For example,
 * 52,400,000 bytes becomes "52" and 400,000 bytes becomes "0".
 */
fun getFormattedPackageSizeString(context: Context, totalBytesToDownload: Long): String {
    // bytes to megabytes
    val originalPackageSize = (totalBytesToDownload / 1E6f).roundToInt()
    return context.resources.getString(
        R.string.package_size_mb,
        originalPackageSize.toString()
    )
}

/**
 * The count is passed as a string into the items_in_package resource.
 */
fun getFormattedAmountInPackageString(context: Context, amountOfItems: Int): String =
    context.resources.getString(
        R.string.items_in_package,
        amountOfItems.toString()
    )
