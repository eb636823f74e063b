package app.inject.viewmodel

import app.ar.face.AssetLoader
import k.e.b.i_2

/**
 * The name says AssetPackManager, but the recorded type argument is AssetLoader.
 */
class AssetPackManagerToken : i_2<AssetLoader>()
