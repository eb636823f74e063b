/*
 * Token whose generic supertype carries AssetLoader, for keying DI lookups by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.ar.face.AssetLoader
import org.kodein.type.TypeReference

class AssetPackManagerToken : TypeReference<AssetLoader>()
