/*
 * Loads the textures and 3D models picked by a list of ids into lists that a caller reads back,
 * one asset at a time. loadRenderablesByIds fills two queues, and finishLoading drains them
 * through loadNextAsset: all pending textures first, then each model, with every completion
 * removing its item and starting the next. Models reuse a weak cache keyed by URI path, have their
 * own custom textures set on material slots, and may loop their first animation. Models whose file
 * names are missing from the name lists that clearCache rebuilds are skipped without a build, and
 * markLoadComplete sets the flag and calls the callback.
 */
package app.ar.face

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.ar.sceneform.animation.ModelAnimator
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Texture

import app.asset.MaskCatalog
import app.asset.TextureItem
import app.asset.TextureRegistry
import app.asset.toLoadModelData

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

import org.json.JSONObject

class RenderableLoaderImpl(
    val context: Context,
    private val finishLoadAction : () -> Unit
): RenderableProvider {

    /**
     * Opens asset pack files; used to resolve texture and model URIs and to open custom textures
     * by pack, type and name.
     */
    private val assetPackFetcher: AssetLoader = AssetLoader.DEFAULT_LOADER
        .create(context =  context, assetPackManager = AssetPackManagerFactory.getInstance(context))
    /**
     * Pending models, head first; only loadRenderablesByIds assigns this, so any load step before
     * that call throws on the uninitialized property.
     */
    private lateinit var modelLoadingData : MutableList<LoadModelData>
    private lateinit var textureLoadingData : MutableList<TextureItem>
    /**
     * The one looping animator; starting another loop or priming a model cancels it, so at most
     * one model animates through this field.
     */
    private var animator: ModelAnimator? = null
    /**
     * Starts true; finishLoading and the clearCache thread set it false, markLoadComplete sets it
     * back to true, and isLoaded reports it.
     */
    private val isLoading = AtomicBoolean(true)


    /**
     * Finished models by URI path. Weak keys let entries vanish once nothing else references the
     * key string, which is why applyCachedModel handles a miss after containsKey.
     */
    private val renderableCache = WeakHashMap<String, ModelRenderable>()
    /**
     * Results of the current load; finishLoading empties them before the queues drain again.
     */
    private val renderables: MutableList<ModelRenderable> = Collections.synchronizedList(mutableListOf())
    private val loadedTextures: MutableList<LoadedTextureData> = Collections.synchronizedList(mutableListOf())

    /**
     * File names found in the catalogs; loads check membership by a URI's last path segment, such
     * as cat.png.
     */
    private var textureFileNames: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var modelFileNames: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        // Runs while the flag is still true, so the name lists start rebuilding as soon as the
        // object is made.
        clearCache()
    }

    @SuppressLint("CheckResult")
    private fun startModelLoad(loadData: LoadModelData) {
        // Custom texture builds start here, before the name check, so they run even for a model
        // that is then skipped.
        val textures = loadCustomTextures(loadData)

        // For a URI ending in masks/cat.glb this is cat.glb; a null segment never matches, so such
        // a model is skipped.
        val modelFileName = loadData.uri.lastPathSegment
        if (!modelFileNames.contains(modelFileName)) {
            // No build: the item is dropped and the next model starts.
            completeModel(loadData,null)
            return
        }

        val modelFuture = ModelRenderable.builder()
            .setSource(context, loadData.uri)
            .build()
            .exceptionally {
                // A failed model build signals completion at once and yields null in place of a
                // renderable.
                markLoadComplete()
                null
            }

        val completePair = combineFutures(modelFuture, textures)

        // Errors from the textures or the model are logged and turned into null, so thenAccept
        // still runs and the queue keeps moving.
        completePair.exceptionally {
            Timber.e(it)
            null
        }.thenAccept { completePairResult ->

            val modelRenderable = completePairResult?.modelRenderable.apply {
                this?.setShadowCaster(false)
                this?.setShadowReceiver(false)
            }

            if (loadData.isAnimated && modelRenderable != null) {
                startLoopingAnimation(modelRenderable)
            }

            // Only models that loaded and ask for caching are stored, under the same path key that
            // loadModel checks.
            if (loadData.isCachingRequired && modelRenderable != null) {
                renderableCache[loadData.uri.path] = modelRenderable
            }

            // Records the renderable if there is one and advances; a null result still removes the
            // item.
            completeModel(loadData, modelRenderable)
        }
    }

    private fun loadModel(loadData: LoadModelData) {
        // A key hit can still return null if the weak entry is cleared in between;
        // applyCachedModel then falls back to a full load.
        if (renderableCache.containsKey(loadData.uri.path)) {
            applyCachedModel(loadData)
        } else {
            startModelLoad(loadData)
        }
    }

    private fun loadNextModel(){
        if (modelLoadingData.isNotEmpty()) {
            loadModel(modelLoadingData.first())
        } else {
            markLoadComplete()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadTexture(loadData : TextureItem) {
        val imageSource = loadData.resolveAssetUri(assetPackFetcher)

        val textureName = imageSource.lastPathSegment
        // A name missing from the catalog list removes the item now, but the build below still
        // runs and its result is still added.
        if (!textureFileNames.contains(textureName)) {
            textureLoadingData.remove(loadData)
        }

        val isMetallic = loadData.isWholeFaceMetallic

        Texture.builder().setSource(context,imageSource)
            .build()
            .exceptionally {
                Timber.e(it)
                textureLoadingData.remove(loadData)
                null
            }.thenAccept { result ->
                result?.let {
                    // Keeps the whole-face metallic flag with the texture for readers of
                    // getTextures.
                    loadedTextures.add(LoadedTextureData(it, isMetallic))
                }
                textureLoadingData.remove(loadData)
                loadNextAsset()
            }
    }

    private fun loadNextAsset() {
        // Textures go strictly before models: a model starts only once the texture queue is empty.
        if(textureLoadingData.isNotEmpty()) {
            loadTexture(textureLoadingData.first())
        } else {
            if (modelLoadingData.isNotEmpty()) {
                loadModel(modelLoadingData.first())
            } else {
                markLoadComplete()
            }
        }
    }

    /**
     * Used for cached models that are not animated: only when animation data exists, it cancels
     * the shared looping animator, then starts and at once cancels a throwaway one.
     */
    private fun primeAnimation(renderable: ModelRenderable) {
        try {
            if (renderable.animationDataCount > 0) {
                animator?.cancel()

                val animationData = renderable.getAnimationData(0)
                val tempAnimator = ModelAnimator(animationData, renderable)
                tempAnimator.start()
                tempAnimator.cancel()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun startLoopingAnimation(renderable: ModelRenderable) {
        try {

            // Throws for a model without animations; the catch logs it, and because cancel comes
            // after this line, any current animator keeps running.
            val animData = renderable.getAnimationData(0)
            animator?.cancel()

            val loopAnimator = ModelAnimator(animData, renderable).apply {
                // The infinite repeat keeps the first animation looping until another loop or a
                // prime cancels it.
                repeatCount = ValueAnimator.INFINITE
            }

            animator = loopAnimator
            loopAnimator.start()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun applyTextures(modelRenderable: ModelRenderable, loadedTextures: Map<String, Texture>?) {
        // A key such as {"index":1,"parameter":"baseColor","roughness":0.4} puts the texture into
        // material 1's baseColor slot and sets roughness 0.4 on that material.
        loadedTextures?.entries?.forEach { entry ->

            // Each key is a JSON object naming the material slot and optional parameters
            val json = JSONObject(entry.key)

            // There is no try here: a key without index throws out of the loop, which inside
            // combineFutures fails the whole model result.
            val slot = json.getInt("index")
            val targetTexture = entry.value
            val material = modelRenderable.getMaterial(slot)

            // A missing parameter leaves type null, and it is passed on as it is.
            val type = try{
                json.getString("parameter")
            } catch(e: Exception){
                null
            }

            material.setTexture(type, targetTexture)

            val roughness = try{
                json.getDouble("roughness")
            } catch(e: Exception){
                null
            }

            roughness?.let {
                material.setFloat("roughness", it.toFloat())
            }

            val reflectance = try{
                json.getDouble("reflectance")
            } catch(e: Exception){
                null
            }

            reflectance?.let {
                material.setFloat("reflectance", it.toFloat())
            }
        }
    }

    private fun finishLoading() {
        isLoading.set(false)
        // Clears the previous results before draining, so getTextures and getModels hold only this
        // load's results.
        loadedTextures.clear()
        renderables.clear()
        loadNextAsset()
    }

    private fun combineFutures(
        modelFuture: CompletableFuture<ModelRenderable>,
        textureFutures: Map<String, CompletableFuture<Texture>>,
    ): CompletableFuture<LoadedModelData> =
        CompletableFuture.allOf(*textureFutures.values.toTypedArray())
            .thenApply {
                // join cannot block here, since allOf has already completed every future.
                textureFutures.mapValues { it.value.join() }
            }.thenCombine(modelFuture) { textures, modelRenderable: ModelRenderable ->
                applyTextures(modelRenderable, textures)
                LoadedModelData(modelRenderable, textures)
            }

    private fun completeModel(loadData: LoadModelData?, renderable: ModelRenderable?) {
        // A null loadData drops all remaining models and signals completion; otherwise only this
        // item is removed before the next model starts.
        if (renderable != null) {
            renderables.add(renderable)
        }
        if (loadData == null) {
            modelLoadingData.clear()
            markLoadComplete()
        } else {
            modelLoadingData.remove(loadData)
            loadNextModel()
        }
    }

    private fun markLoadComplete() {
        // Can run more than once per load: a failed custom texture or model calls it early, and
        // the end of the queue calls it again.
        isLoading.set(true)
        finishLoadAction.invoke()
    }

    private fun getCachedRenderable(modelUri: Uri, isAnimated: Boolean): ModelRenderable? {
        // Shadows are turned off again on each reuse; animated models restart a loop and the
        // others are primed.
        return renderableCache[modelUri.path]?.apply {
            setShadowCaster(false)
            setShadowReceiver(false)
            if (isAnimated) {
                startLoopingAnimation(this)
            } else {
                primeAnimation(this)
            }
        }
    }

    private fun loadCustomTextures(loadData: LoadModelData): Map<String, CompletableFuture<Texture>> {
        val customTextures = loadData.customTextures
        val assetPackName = loadData.assetPackName

        // Returns one texture future per slot key; with no asset pack or no custom textures
        // nothing is built. A failed texture is logged, signals completion and yields null for its
        // slot.
        return if (assetPackName != null && customTextures != null) {
            customTextures.map { entry ->
                entry.key to Texture.builder().setSource {
                    assetPackFetcher.openTexture(
                        assetPackName = assetPackName,
                        typeName = loadData.typeName,
                        textureName = entry.value
                    )
                }.build().exceptionally {
                    Timber.e(it)
                    markLoadComplete()
                    null
                }
            }.toMap()
        } else {
            mapOf()
        }
    }

    @SuppressLint("CheckResult")
    private fun applyCachedModel(loadModelData: LoadModelData) {
        val renderable =
            getCachedRenderable(loadModelData.uri, loadModelData.isAnimated)

        if (renderable == null) {
            startModelLoad(loadModelData)
            return
        } else {
            val textures = loadCustomTextures(loadModelData)
            // Waits for the custom textures, applies them to the reused renderable and advances
            // the queue, the same steps startModelLoad takes after a fresh build; thenApply runs
            // even after the failure branch.
            CompletableFuture.allOf(*textures.values.toTypedArray())
                .exceptionally {
                    Timber.e(it)
                    markLoadComplete()
                    null
                }.thenApply {
                    applyTextures(renderable, textures.mapValues { entry -> entry.value.join() })
                    completeModel(loadModelData, renderable)
                }
        }
    }

    override fun isLoading(): Boolean {
        // True while neither list holds a result, which includes the time before any asset
        // finishes.
        return loadedTextures.isEmpty() && renderables.isEmpty()
    }

    override fun isLoaded(): Boolean {
        // Reports the flag: false from finishLoading or a running rebuild until markLoadComplete
        // sets it.
        return isLoading.get()
    }

    /**
     * Returns the live synchronized list rather than a copy, so the next finishLoading empties
     * what a caller holds.
     */
    override fun getTextures(): List<LoadedTextureData> = loadedTextures

    override fun getModels(): List<ModelRenderable> = renderables


    /**
     * Returns while a rebuild is running, since the flag is false only during that work. The name
     * lists are rebuilt on a new thread; the old lists stay in use until the new ones are made.
     * The end of the rebuild completes like a load, on the main thread, so ids that arrived while
     * it ran are mounted then.
     */
    override fun clearCache() {
        if(isLoading.get().not()) return
        Thread{
         isLoading.set(false)
            // Each catalog entry's URI is reduced to its last path segment, the form that
            // loadTexture and startModelLoad compare against.
            val textureNames = MaskCatalog.textures.map { entry -> entry.resolveAssetUri(assetPackFetcher).lastPathSegment }
            val modelNames = MaskCatalog.models.map { entry -> entry.resolveAssetUri(assetPackFetcher).lastPathSegment }
            textureFileNames.clear()
            textureFileNames.addAll(textureNames)
            modelFileNames.clear()
            modelFileNames.addAll(modelNames)
         Handler(Looper.getMainLooper()).post { markLoadComplete() }
        }.start()
    }

    override fun loadRenderablesByIds(listOfId: List<String>) {
        // Both queues are rebuilt from the registries for the given ids, replacing any left from
        // an earlier load.
        modelLoadingData = Collections.synchronizedList(
            TextureRegistry.cache.filterByIds(listOfId).map { it.toLoadModelData(assetPackFetcher) }
                .toMutableList()
        )
        textureLoadingData = Collections.synchronizedList(
            TextureRegistry.currentCollection.filterByIds(listOfId).toMutableList()
        )
        // Draining starts at once, textures first.
        finishLoading()
    }
}
