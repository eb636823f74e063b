package app.inject.viewmodel

import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import k.e.b.i_2

/**
 * Despite the screen name, this has the same type argument as DownloadAssetsViewModelTypeToken.
 */
class DownloadAssetsScreenTypeToken : i_2<DownloadAssetsViewModel>()
