/*
 * Keeps DownloadAssetsViewModel readable at runtime as a generic argument, so the container can
 * look it up by its type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import org.kodein.type.TypeReference

class DownloadAssetsScreenTypeToken : TypeReference<DownloadAssetsViewModel>()
