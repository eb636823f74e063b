/*
 * Builds the model selector's lists from the static catalogs and merges bundled composites into
 * the user's stored composite list. getListOfComposites must run first: it fills both in-memory
 * lists from PreferencesManager, appends bundled composites not seen before, writes both back and
 * returns the saved list that removeComposite later edits.
 */
package com.valrebex.live.ui.screens.model_selector.storage

import com.valrebex.live.ui.screens.model_selector.AnyChosen
import com.valrebex.live.ui.screens.model_selector.model.CategoryItem
import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.MainItemType
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import app.asset.CompositeContainer
import app.asset.MaskCatalog
import app.asset.TypeCatalog
import app.ar.face.AssetLoader
import app.util.MemoryChecker

class AssetsRepositoryImpl(
    private val assetPackAccessHelper: AssetLoader,
    private val preferencesManager: PreferencesManager
) : AssetsRepository {

    /**
     * Composites currently offered to the user.
     */
    private var savedComposites: MutableList<CompositeContainer> = mutableListOf()
    /**
     * Bundled composites merged at least once, so a removed one is not appended again.
     */
    private var loadedComposites: MutableList<CompositeContainer> = mutableListOf()

    private fun getBundledComposites() = MaskCatalog.combinations

    /**
     * Depends on CompositeContainer equality.
     */
    private fun isNewComposite(compositeItem: CompositeContainer) =
        !loadedComposites.contains(compositeItem)

    override fun getListOfMainItems(): List<MainItem> = listOf(
        MainItem(MainItemType.MODELS),
        MainItem(MainItemType.TEXTURES),
        MainItem(MainItemType.COMPOSITE)
    )

    // Butterflies are hidden on low-memory devices
    override fun getListOfModelsCategories() = TypeCatalog.accessoryTypes
        .filter { !(!MemoryChecker.highMemory && it.typeName == "butterflies") }
        .map { CategoryItem(MainItemType.MODELS, it) }

    override fun getListOfTextureCategories(): List<CategoryItem> =
        TypeCatalog.textureTypes.map { CategoryItem(MainItemType.TEXTURES, it) }

    override fun getListOfCompositeCategories(): List<CategoryItem> =
        listOf(CategoryItem(MainItemType.COMPOSITE, AnyChosen))

    override fun getListOfModels(): List<RenderableItem> =
        MaskCatalog.models.map {
            RenderableItem(
                containers = mutableSetOf(it),
                mainItemType = MainItemType.MODELS
            )
        }

    override fun getListOfTextures(): List<RenderableItem> =
        MaskCatalog.textures.map {
            RenderableItem(
                containers = mutableSetOf(it),
                mainItemType = MainItemType.TEXTURES
            )
        }

    /**
     * Example: bundled A, B, C; stored loaded A, B; stored saved B after the user removed A. Only
     * C is new, so saved becomes B, C and loaded becomes A, B, C.
     */
    override fun getListOfComposites(): MutableList<CompositeContainer> {
        this.savedComposites = preferencesManager.getSavedComposites().toMutableList()
        this.loadedComposites = preferencesManager.getLoadedComposites().toMutableList()

        val newComposites = getBundledComposites().filter(::isNewComposite)
        loadedComposites.addAll(newComposites)
        savedComposites.addAll(newComposites)

        preferencesManager.saveCurrentComposites(savedComposites)
        preferencesManager.saveLoadedComposites(loadedComposites)

        return savedComposites
    }

    /**
     * Edits only the saved list and leaves loaded intact; a null or absent item changes nothing.
     */
    override fun removeComposite(compositeItem: CompositeContainer?) {
        if (savedComposites.contains(compositeItem)) {
            savedComposites.remove(compositeItem)
            preferencesManager.saveCurrentComposites(savedComposites)
        }
    }

    /**
     * Clears storage only; the next getListOfComposites then re-adds every bundled composite.
     */
    override fun resetState() {
        preferencesManager.resetState()
    }

    /**
     * Writes storage without updating savedComposites; the list is read back on the next
     * getListOfComposites.
     */
    override fun saveCompositeList(compositeList: List<CompositeContainer>) {
        preferencesManager.saveCurrentComposites(compositeList)
    }
}
