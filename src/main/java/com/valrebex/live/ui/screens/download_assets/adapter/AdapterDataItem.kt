/*
 * One row of the download list: optional pack state, icons and labels, plus mutable checked and
 * progress state; isTop defaults true when icons are null.
 */
package com.valrebex.live.ui.screens.download_assets.adapter

import app.oblanex.state.AssetPackRepositoryImpl

data class AdapterDataItem(
    val info: AssetPackRepositoryImpl.AssetPackStateInfo?,
    val listOfIconsRes: List<Int>?,
    val isTop: Boolean = listOfIconsRes == null,
    val packageSize: String,
    val amountOfItems: String,
    var isChecked: Boolean = true,
    var downloadedPercentage: Int = 0
)
