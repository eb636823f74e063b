/*
 * Keeps a composite RenderableItem whose container set grows as renderables are picked, and a
 * minus mode that strips chosen containers from it. buildComposite adds each pick's last container
 * and replaces the previous pick unless that pick was a duplicate. resetFlags must run before a
 * build session so the first pick is kept. In minus mode, getCompositeRenderablesForMinusAction
 * lists one item per container, minusModeProcessing toggles items in deductibleRenderables,
 * createAndGetCopyOfCompositeWithoutSelected builds the filtered copy, and
 * saveCopyToSelectedComposite commits it.
 */
package com.valrebex.live.ui.screens.model_selector.composite

import com.valrebex.live.ui.screens.model_selector.model.MainItemType
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import app.asset.AssetItem
import app.asset.ModelRenderable2
import app.asset.TextureItem

class CompositeManager {
    /**
     * Skips a container that is already in the set and records this, so the next trim leaves the
     * existing entry in place.
     */
    private fun addContainer(
        compositeContainers: MutableSet<AssetItem>,
        renderableContainer: AssetItem
    ) {
        if (compositeContainers.contains(renderableContainer).not()) {
            compositeContainers.add(renderableContainer)
        } else duplicateFound = true
    }

    /**
     * Requires selectedComposite to be set, and changes its container set in place. Example: with
     * {A,B} after resetFlags, picking C gives {A,B,C}, and picking D next removes C and gives
     * {A,B,D}.
     */
    private fun accumulateContainers(renderable: RenderableItem): RenderableItem {
        val compositeContainers = selectedComposite!!.containers
        // Only the renderable's last container, in iteration order, is taken.
        val rendererContainer = renderable.containers.last()
        trimContainers(compositeContainers)
        if (firstTimeInvoke) firstTimeInvoke = false
        addContainer(compositeContainers, rendererContainer)
        return selectedComposite!!
    }

    // Drops the previously added container unless the last add was a duplicate.
    private fun trimContainers(compositeContainers: MutableSet<AssetItem>) {
        // On the first call after resetFlags nothing is removed, so the first pick is added
        // instead of replacing anything.
        if (!firstTimeInvoke && compositeContainers.size > 0) {
            if (duplicateFound) duplicateFound = false
            else compositeContainers.remove(compositeContainers.last())
        }
    }

    var selectedComposite: RenderableItem? = null
    var firstTimeInvoke = false
    private var duplicateFound = false
    fun buildComposite(selectedRenderable: RenderableItem) {
        selectedComposite = accumulateContainers(selectedRenderable)
    }

    var copyOfCompositeWithoutSelected: RenderableItem? = null
    val deductibleRenderables = mutableListOf<RenderableItem>()

    /**
     * A container is dropped if any deductible item holds it, and a null composite yields an empty
     * set. The result is also kept for saveCopyToSelectedComposite.
     */
    fun createAndGetCopyOfCompositeWithoutSelected(): RenderableItem {
        return RenderableItem(
            containers = selectedComposite?.containers?.filter { assetItem ->
                assetItem !in deductibleRenderables.flatMap { renderableItem ->
                    renderableItem.containers
                }
            }?.toMutableSet() ?: mutableSetOf()
        ).also { copyOfCompositeWithoutSelected = it }
    }

    fun getCompositeRenderablesForMinusAction(): List<RenderableItem> {
        // Each container becomes its own preselected item, typed by its asset class, and any other
        // class is marked COMPOSITE.
        return selectedComposite!!.containers.map { containerItem ->
            RenderableItem(
                containers = mutableSetOf(containerItem),
                selected = true,
                mainItemType = when (containerItem) {
                    is TextureItem -> MainItemType.TEXTURES
                    is ModelRenderable2 -> MainItemType.MODELS
                    else -> MainItemType.COMPOSITE
                }

            )
        }
    }

    /**
     * Toggles membership: a selected item is taken out of the deductions, and an unselected one is
     * added.
     */
    fun minusModeProcessing(renderableItem: RenderableItem) {
        if (renderableItem.selected)
            deductibleRenderables.remove(renderableItem)
        else deductibleRenderables.add(renderableItem)
    }

    fun removeLastSelectedContainer() {
        selectedComposite?.containers?.let { containers ->
            if (containers.isNotEmpty())
                containers.remove(containers.last())
        }
    }

    /**
     * Leaves selectedComposite and duplicateFound untouched.
     */
    fun resetState() {
        copyOfCompositeWithoutSelected = null
        deductibleRenderables.clear()
        firstTimeInvoke = false
    }

    fun resetFlags() {
        firstTimeInvoke = true
        duplicateFound = false
    }

    /**
     * Commits only when both a composite and a pending copy exist, and the copy's set object
     * becomes the composite's set.
     */
    fun saveCopyToSelectedComposite() {
        selectedComposite?.let { composite ->
            copyOfCompositeWithoutSelected?.let { copy ->
                composite.containers = copy.containers
                copyOfCompositeWithoutSelected = null
            }
        }
    }
}
