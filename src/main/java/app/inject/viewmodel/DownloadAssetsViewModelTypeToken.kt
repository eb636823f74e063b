package app.inject.viewmodel

import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import k.e.b.i_2

/**
 * Carries DownloadAssetsViewModel, the same type argument as DownloadAssetsScreenTypeToken.
 */
class DownloadAssetsViewModelTypeToken : i_2<DownloadAssetsViewModel>()
