/*
 * Converts a model into LoadModelData; a type without an asset pack yields Uri.EMPTY and a null
 * assetPackName.
 */
package app.asset

import app.ar.face.AssetLoader
import app.ar.face.LoadModelData

fun ModelRenderable2.toLoadModelData(assetPackAccessHelper: AssetLoader) = LoadModelData(
    uri = resolveAssetUri(assetPackAccessHelper),
    isAnimated = isAnimated,
    customTextures = customTexture,
    assetPackName = this.findAssetPack()?.assetName(),
    typeName = type.typeName,
    isCachingRequired = isCachingRequired,
)
