/*
 * Bridges RenderableManager state and the model-selector bottom sheet UI through LiveData streams.
 * The constructor seeds main items, categories, adapter rows and the selected renderable, then
 * subscribes to click and reset signals from ModelSelectorEvents. Public actions (plus, minus, ok,
 * cancel/remove, delete, selection) first change RenderableManager and then re-post derived state,
 * mainly through updateBottomControls and the fill methods. Selected composite icons go back out
 * through ModelSelectorEvents.selectionChanges. Most emissions use postValue, so when several
 * posts happen before the main thread runs, only the last value of each stream reaches observers.
 */
package com.valrebex.live.ui.screens.model_selector

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.model_selector.model.CategoryItem
import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.MainItemType
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import com.valrebex.live.ui.screens.model_selector.storage.EditMode
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import com.valrebex.live.ui.screens.model_selector.storage.RenderableManager
import app.ar.face.AssetLoader
import app.events.delegates.ModelSelectorEvents
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class BottomSheetViewModel(
    private val bottomSheetStateDelegate: ModelSelectorEvents,
    private val assetPackAccessHelper: AssetLoader,
    private val renderableManager: RenderableManager,
    private val preferenceManager: PreferencesManager
) : BaseViewModel() {

    companion object {

        const val INVALID_INDEX: Int = -1
    }

    val categories = MutableLiveData<List<CategoryItem>>()
    val renderableAdapterData = MutableLiveData<RenderableAdapterData>()
    val mainItems = MutableLiveData<List<MainItem>>()
    val selectMainItem = MutableLiveData<MainItem>()
    val selectCategory = MutableLiveData<CategoryItem>()
    val selectAndLoadRenderable = MutableLiveData<RenderableItem>()
    val loadRenderable = MutableLiveData<RenderableItem>()
    /**
     * Starts with the all-default state, so observers get NONE mode and nothing selected before
     * any action runs.
     */
    val bottomViewControls = MutableLiveData(RenderableManagerState())
    val notifyDataSetChanged = MutableLiveData<Unit>()
    val showDeleteItemDialog = MutableLiveData<Unit>()
    val navigateToDownloadFragment = MutableLiveData<Unit>()
    val reinitializeAssetData = MutableLiveData<Unit>()

    /**
     * Only minusAction assigns this, so postRenderableAdapterData posts the list from the last
     * minus action, or an empty list before one.
     */
    private var renderables: List<RenderableItem> = emptyList()

    /**
     * The order matters: categories and adapter data are posted before the selected renderable is
     * looked up.
     */
    init {
        postMainItems()
        val mainItem = renderableManager.selectedMainItem
        selectMainItem.postValue(mainItem)
        updateCategories(mainItem)
        val category = findSelectedCategory(mainItem.type)
        if (category != null) {
            postSelectCategory(category)
        }
        if (category != null) {
            fillRenderablesDependsOnCategory(category)
        }
        val selectedRenderable = findSelectedRenderable(category)
        if (selectedRenderable != null) {
            // This is assigned directly instead of posted, so the value is stored at once rather
            // than on a later main-thread task.
            selectAndLoadRenderable.value = selectedRenderable
        }

        bottomSheetStateDelegate.clickSignals.observable
            .compose(untilClearedObservable())
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe {
                notifyDataSetChanged.postValue(it)
                reinitializeAssetData.postValue(it)
            }

        bottomSheetStateDelegate.resetSignals
            .observable
            .compose(untilClearedObservable())
            .subscribe {
                if (renderableManager.isCompositeSelected()) {
                    // An item built from an empty set is loaded to clear the shown composite
                    // before the composite list is rebuilt.
                    loadRenderable.postValue(RenderableItem(LinkedHashSet()))
                }
                renderableManager.reinitListOfCompositeItems()
                if (renderableManager.selectedMainItem.type == MainItemType.COMPOSITE) {
                    val category = findSelectedCategory(MainItemType.COMPOSITE)
                    category?.let { fillRenderablesDependsOnCategory(it) }
                    // An empty, non-null icon list still makes
                    // SelectedCompositeData.isCompositeSelected true.
                    bottomSheetStateDelegate.selectionChanges.post(SelectedCompositeData(emptyList(), true))
                }
            }
        showDownloadFragmentIfNeeded()
    }

    /**
     * The icon list is null when no composite is selected, which the receiver reads as "no
     * composite selected".
     */
    private fun postSelectedCompositeIcons() {
        val iconsList = renderableManager.selectedComposite
            ?.containers
            ?.map { it.resolveIconUri(assetPackAccessHelper) }

        bottomSheetStateDelegate.selectionChanges.post(SelectedCompositeData(iconsList, true))
    }

    private fun postEditModeCompositeIcons() {
        // Icons are published here only in MINUS mode; other modes publish them through
        // updateBottomControls.
        if (renderableManager.editMode == EditMode.MINUS) {
            val iconsList = renderableManager.loadRenderableDependsOnEditMode
                ?.containers
                ?.map { it.resolveIconUri(assetPackAccessHelper) }
                ?.toList()

            bottomSheetStateDelegate.selectionChanges.post(SelectedCompositeData(iconsList, true))
        }
    }

    private fun showDownloadFragmentIfNeeded() {
        if (!preferenceManager.hasDownloadFragmentShown()) {
            postNavigateToDownloadFragment()
        }
    }

    private fun postRenderableAdapterData() {
        renderableAdapterData.postValue(
            RenderableAdapterData(renderables, renderableManager.selectedMainItem, renderableManager.editMode),
        )
    }

    private fun selectRenderable(renderableItem: RenderableItem) {
        if (canSelectRenderable(renderableItem)) {
            renderableManager.selectRenderableAction(renderableItem)
            loadRenderable.postValue(renderableManager.loadRenderableDependsOnEditMode)
            updateBottomControls()
        }
    }

    private fun updateCategories(mainItem: MainItem) {
        val mainItemType = mainItem.type
        categories.postValue(renderableManager.getListOfCategoriesDependsOnMainItem(mainItemType))
        fillRenderablesForMainItemType(mainItemType)
    }

    private fun postMainItems() {
        mainItems.postValue(renderableManager.listOfMainItems)
    }

    /**
     * Falls back to the first category when none is flagged as selected, and returns null only
     * when the list is empty.
     */
    private fun findSelectedCategory(mainItemType: MainItemType): CategoryItem? {
        val categories = renderableManager.getListOfCategoriesDependsOnMainItem(mainItemType)
        return categories.firstOrNull { it.selected } ?: categories.firstOrNull()
    }

    private fun findSelectedRenderable(category: CategoryItem?): RenderableItem? =
        if (category == null) {
            null
        } else {
            findSelectedRenderableInCategory(category) ?: getFallbackRenderable()
        }

    private fun getFallbackRenderable(): RenderableItem? =
        renderableAdapterData.value?.renderables?.getOrNull(INVALID_INDEX)

    private fun findSelectedRenderableInCategory(category: CategoryItem): RenderableItem? =
        renderableManager.findRenderablesDependsOnCategory(category)
            .firstOrNull { it.selected }

    private fun postNavigateToDownloadFragment() {
        navigateToDownloadFragment.postValue(Unit)
    }

    private fun isEditingComposite(): Boolean =
        renderableManager.editMode != EditMode.NONE && renderableManager.isCompositeSelected()

    /**
     * A tap on an item that is already selected is ignored unless the edit mode is MINUS, where
     * tapping a selected item is allowed.
     */
    private fun canSelectRenderable(renderable: RenderableItem): Boolean {
        val editMode = renderableManager.editMode
        return when {
            !renderable.selected || editMode == EditMode.MINUS -> true
            else -> false
        }
    }

    private fun refreshAfterAction() {
        updateBottomControls()
        val selectedMainItem = renderableManager.selectedMainItem
        selectMainItem.postValue(selectedMainItem)
        notifyDataSetChanged.postValue(Unit)
        // Loads whatever composite RenderableManager sets up as the first selected one after the
        // action.
        loadRenderable.postValue(renderableManager.getAndSetupFirstSelectedCompositeFromList())
    }

    /**
     * Unlike findSelectedCategory, there is no first-category fallback here, so nothing is posted
     * when no category is flagged.
     */
    private fun fillRenderablesForMainItemType(selectedMainItemType: MainItemType = renderableManager.selectedMainItem.type) {
        val selectedCategory = renderableManager
            .getListOfCategoriesDependsOnMainItem(selectedMainItemType)
            .find { it.selected }

        if (selectedCategory != null) {
            fillRenderablesDependsOnCategory(selectedCategory)
        }
    }

    private fun postSelectCategory(category: CategoryItem) {
        selectCategory.postValue(category)
    }

    /**
     * Every action that changes selection goes through here, so the control state and composite
     * icons stay in step.
     */
    private fun updateBottomControls() {
        bottomViewControls.postValue(RenderableManagerState.getCurrentState(renderableManager))
        postSelectedCompositeIcons()
    }

    /**
     * While a composite is being edited, this cancels the edit; otherwise it only asks the UI to
     * show the delete dialog.
     */
    fun cancelOrRemoveAction() {
        if (isEditingComposite()) {
            renderableManager.cancelAction()
            refreshAfterAction()
        } else {
            showDeleteItemDialog.postValue(Unit)
        }
    }

    fun deleteSelectedComposite() {
        renderableManager.removeSelectedCompositeAndUnselectAll()
        val selectedCategory = findSelectedCategory(MainItemType.COMPOSITE)
        if (selectedCategory != null) {
            fillRenderablesDependsOnCategory(selectedCategory)
        }
        loadRenderable.postValue(RenderableItem(LinkedHashSet()))
        updateBottomControls()
        fillRenderablesForMainItemType()
    }

    fun fillRenderablesDependsOnCategory(categoryItem: CategoryItem) {
        // The rows come from the given category, but the main item is always RenderableManager's
        // selected one, not one passed in.
        renderableAdapterData.postValue(
            RenderableAdapterData(
                renderableManager.findRenderablesDependsOnCategory(categoryItem),
                renderableManager.selectedMainItem,
                renderableManager.editMode,
            ),
        )
    }

    /**
     * This does not change RenderableManager's selected main item; it only posts categories and
     * rows for the clicked item's type.
     */
    fun mainItemClick(item: MainItem) {
        updateCategories(item)
        val category = findSelectedCategory(item.type)
        if (category != null) {
            postSelectCategory(category)
        }
        updateBottomControls()
    }

    fun minusAction() {
        // The manager's returned list replaces the cached rows and is then posted as adapter data.
        renderables = renderableManager.minusAction()
        updateBottomControls()
        postRenderableAdapterData()
        renderableManager.printInfo()
    }

    fun okAction() {
        renderableManager.okAction()
        refreshAfterAction()
        renderableManager.printInfo()
    }

    fun plusAction() {
        renderableManager.plusAction()
        updateBottomControls()
        fillRenderablesForMainItemType()
        renderableManager.printInfo()
    }

    fun setSelectedRenderable(renderableItem: RenderableItem) {
        when {
            // If the item's asset is not available from the asset loader, the download screen is
            // opened instead of selecting it.
            renderableItem.isItemPresent(assetPackAccessHelper) -> {
                selectRenderable(renderableItem)
                postEditModeCompositeIcons()
            }
            else -> {
                postNavigateToDownloadFragment()
            }
        }
    }
}
