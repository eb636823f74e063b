package app.asset

import app.ar.face.AssetLoader
import app.ar.face.LoadModelData

/**
 * assetPackName is null and uri is Uri.EMPTY when no pack lists this type.
 */
fun ModelRenderable.toLoadModelData(assetPackAccessHelper: AssetLoader) = LoadModelData(
    uri = resolveAssetUri(assetPackAccessHelper),
    isAnimated = isAnimated,
    textures = customTexture,
    assetPackName = this.findAssetPack()?.assetName,
    typeFolder = type.typeName,
    isCachingRequired = isCachingRequired,
)
