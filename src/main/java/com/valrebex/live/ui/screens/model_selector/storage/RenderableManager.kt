/*
 * Keeps the model, texture and composite lists loaded from AssetsRepository, tracks which items
 * are selected and an edit mode of NONE, PLUS or MINUS, and drives a CompositeManager to build or
 * trim the selected composite. Calls such as selectRenderableAction, plusAction, minusAction,
 * okAction and cancelAction first adjust editMode and the selected flags, then point
 * compositeManager.selectedComposite at the first selected composite before asking it for work.
 * Butterfly containers stripped from composites on devices that are not high-memory are parked in
 * droppedButterflies and appended again whenever a composite is turned back into a
 * CompositeContainer. okAction writes the whole composite list back to the repository.
 */
package com.valrebex.live.ui.screens.model_selector.storage

import app.asset.AssetItem
import app.asset.Butterflies
import app.asset.ButterfliesType
import app.asset.CompositeContainer
import app.util.MemoryChecker
import java.util.IdentityHashMap
import com.valrebex.live.ui.screens.model_selector.composite.CompositeManager
import com.valrebex.live.ui.screens.model_selector.model.CategoryItem
import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.MainItemType
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem

class RenderableManager(assetsRepository: AssetsRepository) {

    /**
     * Readable from outside but changed only by the actions below; it decides which branch handles
     * a tap in updateSelectionForMode and selectRenderableAction.
     */
    var editMode = EditMode.NONE
        private set

    /**
     * Last item picked in NONE or PLUS mode; plusAction seeds a new composite from it, and
     * loadRenderableDependsOnEditMode returns it outside composite editing.
     */
    private var selectedRenderable: RenderableItem? = null

    private val repository = assetsRepository
    /**
     * Keyed by reference, so an entry is still found after the item's containers change, and two
     * items with equal contents keep separate entries. It must be declared above composites,
     * because that initializer calls createRenderableFromComposite, which writes here, and Kotlin
     * runs property initializers top to bottom.
     */
    private val droppedButterflies = IdentityHashMap<RenderableItem, List<AssetItem>>()
    private val textureCategories = assetsRepository.getListOfTextureCategories()
    private val modelCategories = assetsRepository.getListOfModelsCategories()
    private val compositeCategories = assetsRepository.getListOfCompositeCategories()

    private val textures = assetsRepository.getListOfTextures()
    /**
     * Mutable because plusAction appends, removal deletes and reinit refills it in place;
     * getRenderablesForType hands out this same list object, so callers see those changes.
     */
    private val composites = assetsRepository
        .getListOfComposites()
        .map {
            createRenderableFromComposite(it)
        }
        .toMutableList()
    private val models = assetsRepository.getListOfModels()
    private val mainItems = assetsRepository.getListOfMainItems()

    private val compositeManager = CompositeManager()

    /**
     * The new item ends up the only selected composite only because plusAction calls this when
     * isCompositeSelected() is false, so findSelectedComposite then returns it.
     */
    private fun addEmptyComposite() {
        // set as selected, because when creating composite - we need to add renderable to it
        val emptyRenderable = createEmptyRenderable().apply { selected = true }
        composites.add(emptyRenderable)
    }

    private fun createEmptyRenderable() = RenderableItem(mutableSetOf())

    /**
     * Composite items pass every category; any other item passes when its first container's type
     * equals the category's renderableType, so an item with no containers passes only if
     * renderableType is null.
     */
    private fun filterRenderablesByCategory(
        basedOnMainItemRenderableList: List<RenderableItem>,
        categoryItem: CategoryItem
    ) = basedOnMainItemRenderableList.filter {
        // for composite category we find all renderable
        if (it.mainItemType == MainItemType.COMPOSITE)
            true
        else
            it.containers.firstOrNull()?.type == categoryItem.renderableType
    }

    /**
     * minusAction sets MINUS before this, and the manager's target is synced to the selected
     * composite before it is asked for anything.
     */
    private fun getMinusActionRenderables(): List<RenderableItem> {
        compositeManager.selectedComposite = findSelectedComposite()
        return compositeManager.getCompositeRenderablesForMinusAction()
    }

    /**
     * First selected item in list order, or null when none is selected.
     */
    private fun findSelectedComposite() = composites.firstOrNull { it.selected }

    private fun getRenderablesForType(type: MainItemType): List<RenderableItem> {
        return when (type) {
            MainItemType.MODELS -> models
            MainItemType.TEXTURES -> textures
            MainItemType.COMPOSITE -> composites
        }
    }

    private fun isMinusMode() = editMode == EditMode.MINUS

    private fun isNoneMode() = editMode == EditMode.NONE

    private fun isPlusMode() = editMode == EditMode.PLUS

    private fun hasSelected(list: List<RenderableItem>) = list.firstOrNull { it.selected } != null

    private fun printContainers(list: List<AssetItem>?) {
        list?.forEach { assetItem ->
            "\n type : ${assetItem.type} id : ${assetItem.assetId}".toString()
        }
    }

    private fun resetEditMode() {
        editMode = EditMode.NONE
    }

    private fun exitPlusModeIfComposite(renderableItem: RenderableItem) {
        val isComposite = renderableItem.mainItemType == MainItemType.COMPOSITE
        if (isPlusMode() && isComposite)
            editMode = EditMode.NONE
    }

    private fun updateSelectionForMode(renderableItem: RenderableItem?) {
        when {
            isMinusMode() -> {
                // Toggles, so several parts can be marked at once. With a null item the safe-call
                // assignment skips evaluating the right side, so the !! is never reached and
                // nothing changes.
                renderableItem?.selected = !renderableItem!!.selected
            }

            // Single selection across all three lists; a null item just clears every flag.
            isNoneMode() -> {
                deselectAll(models)
                deselectAll(textures)
                deselectAll(composites)

                renderableItem?.selected = true
            }

            // Leaves composite flags alone so the composite being built stays selected while a
            // model or texture is chosen for it.
            isPlusMode() -> {
                deselectAll(models)
                deselectAll(textures)

                renderableItem?.selected = true
            }
        }
    }

    /**
     * Own containers first, then any butterflies held back for this exact item: kept [A] plus
     * dropped [B1] saves [A, B1]. With no map entry only the item's own containers are saved.
     */
    private fun toCompositeData(renderableItem: RenderableItem): CompositeContainer {
        return CompositeContainer(
            containers = renderableItem.containers.toList() + droppedButterflies[renderableItem].orEmpty()
        )
    }

    private fun createRenderableFromComposite(compositeContainer: CompositeContainer): RenderableItem {
        // Example on a low-memory device: containers [A, B1] with B1 of type Butterflies give the
        // kept set {A}; toMutableSet also merges duplicate containers.
        val excludeButterfliesIfNotHighMemory = compositeContainer.containers
            .filter {
                // On devices that are not high-memory, butterfly containers are dropped here.
                // They are kept aside and added back when the composite is saved.
                !(!MemoryChecker.highMemory && (it.type == Butterflies || it.type == ButterfliesType))
            }
            .toMutableSet()
        // Checked against the kept set, so on high-memory devices this is empty and no map entry
        // is made.
        val dropped = compositeContainer.containers.filter { it !in excludeButterfliesIfNotHighMemory }
        return RenderableItem(excludeButterfliesIfNotHighMemory).also {
            if (dropped.isNotEmpty()) droppedButterflies[it] = dropped
        }
    }

    private fun deselectAll(list: List<RenderableItem>) {
        list.forEach { it.selected = false }
    }

    /**
     * A PLUS step with a model or texture chosen asks the manager to drop the last added
     * container; MINUS resets the manager's state instead.
     */
    fun cancelAction() {
        if (isPlusMode() && isRenderableSelected()) {
            compositeManager.selectedComposite = findSelectedComposite()
            compositeManager.removeLastSelectedContainer()
            selectedRenderable = null
        }

        if (isMinusMode()) {
            compositeManager.resetState()
        }

        // Runs while editMode still has its old value: PLUS clears only models and textures, NONE
        // clears every list, MINUS changes nothing for a null item. Resetting first would always
        // take the NONE branch.
        updateSelectionForMode(null)
        resetEditMode()
    }

    fun findRenderablesDependsOnCategory(categoryItem: CategoryItem): List<RenderableItem> {
        val renderableList = getRenderablesForType(categoryItem.mainItemType)
        return filterRenderablesByCategory(renderableList, categoryItem)
    }

    /**
     * Returns null when no composite is selected, which also clears the manager's target.
     */
    fun getAndSetupFirstSelectedCompositeFromList(): RenderableItem? {
        compositeManager.selectedComposite = findSelectedComposite()
        return compositeManager.selectedComposite
    }

    fun getListOfCategoriesDependsOnMainItem(type: MainItemType): List<CategoryItem> {
        return when (type) {
            MainItemType.MODELS -> modelCategories
            MainItemType.TEXTURES -> textureCategories
            MainItemType.COMPOSITE -> compositeCategories
        }
    }

    val listOfMainItems get() = mainItems

    val loadRenderableDependsOnEditMode: RenderableItem?
        get() = if (isCompositeSelected() && isPlusMode()) {
            compositeManager.selectedComposite = findSelectedComposite()
            // Non-null here because isCompositeSelected() has just confirmed a selected composite
            // exists.
            compositeManager.selectedComposite!!
        } else if (isCompositeSelected() && isMinusMode()) {
            compositeManager.createAndGetCopyOfCompositeWithoutSelected()
        } else {
            selectedRenderable
        }

    val selectedComposite: RenderableItem?
        get() = compositeManager.selectedComposite

    /**
     * Falls back to the first main item when none is selected; throws NoSuchElementException if
     * mainItems is empty.
     */
    val selectedMainItem: MainItem
        get() = mainItems.firstOrNull { mainItem -> mainItem.selected } ?: mainItems.first()

    fun isCompositeSelected(): Boolean {
        return findSelectedComposite() != null
    }

    fun isRenderableSelected() = hasSelected(models) || hasSelected(textures)

    fun minusAction(): List<RenderableItem> {
        editMode = EditMode.MINUS
        return getMinusActionRenderables()
    }

    /**
     * MINUS commits the manager's copy onto the selected composite; PLUS only forgets the picked
     * item, since its containers were already added while building.
     */
    fun okAction() {
        if (isMinusMode()) {
            compositeManager.saveCopyToSelectedComposite()
            compositeManager.resetState()
        } else if (isPlusMode()) {
            selectedRenderable = null
        }

        updateSelectionForMode(null)
        resetEditMode()

        // Every composite is saved, not just the edited one, each with its held-back butterflies
        // restored.
        val compositeDataList = composites.map { toCompositeData(it) }

        repository.saveCompositeList(compositeDataList)
    }

    /**
     * resetFlags runs on every plus press. A new empty composite is made only when none is
     * selected, and an item already picked in NONE mode becomes its first content.
     */
    fun plusAction() {
        compositeManager.resetFlags()

        if (!isCompositeSelected()) {
            // add empty composite when there is no selected
            addEmptyComposite()
            // first scenario when user click on + button without selecting any composite
            // we just create empty composite and set it as selected

            compositeManager.selectedComposite = findSelectedComposite()

            // also need to initially select renderable
            // if it was selected before >>> search in CompositeManager >>> buildComposite()
            selectedRenderable?.let {
                compositeManager.buildComposite(it)
            }
        }

        editMode = EditMode.PLUS
    }

    fun printInfo() {
        "editMode : $editMode, ".toString()

        selectedRenderable
            ?.containers
            ?.toList()
            .let {
                printContainers(it)
            }

        compositeManager.selectedComposite
            ?.containers
            ?.toList()
            .let {
                printContainers(it)
            }

        compositeManager.deductibleRenderables.forEach {
            printContainers(it.containers.toList())
        }

        compositeManager.copyOfCompositeWithoutSelected
            ?.containers
            ?.toList()
            .let {
                printContainers(it)
            }
    }

    /**
     * Cleared in place, not replaced, so list references already handed out stay current; the map
     * is cleared too so entries for discarded items do not linger.
     */
    fun reinitListOfCompositeItems() {
        composites.clear()
        droppedButterflies.clear()

        val list = repository
            .getListOfComposites()
            .map { compositeContainer ->
                createRenderableFromComposite(compositeContainer)
            }

        composites.addAll(list)
    }

    /**
     * The CompositeContainer is built before the item leaves composites, so the data sent to the
     * repository still includes held-back butterflies; with no selected composite the repository
     * receives null.
     */
    fun removeSelectedCompositeAndUnselectAll() {
        compositeManager.selectedComposite = findSelectedComposite()
        selectedRenderable = null

        repository.removeComposite(
            compositeManager.selectedComposite?.let { toCompositeData(it) }
        )

        compositeManager.selectedComposite?.let {
            composites.remove(it)
        }

        deselectAll(composites)

        compositeManager.selectedComposite = null
        resetEditMode()
    }

    /**
     * exitPlusModeIfComposite must run first: picking a composite during PLUS then takes the NONE
     * branch, which deselects all lists and makes that composite the manager's target, while any
     * other item clears the target.
     */
    fun selectRenderableAction(renderableItem: RenderableItem) {
        exitPlusModeIfComposite(renderableItem)
        updateSelectionForMode(renderableItem)

        when {
            isPlusMode() -> {
                selectedRenderable = renderableItem
                compositeManager.buildComposite(renderableItem)
            }

            isMinusMode() -> {
                compositeManager.minusModeProcessing(renderableItem)
            }

            isNoneMode() -> {
                selectedRenderable = renderableItem

                if (renderableItem.mainItemType == MainItemType.COMPOSITE) {
                    compositeManager.selectedComposite = renderableItem
                } else {
                    compositeManager.selectedComposite = null
                }
            }
        }
    }
}
