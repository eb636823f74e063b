/*
 * Declares the data source for the model selector. It supplies fixed lists of main items,
 * categories, models and textures, plus a user composite list that can be read, saved, trimmed by
 * one item and reset.
 */
package com.valrebex.live.ui.screens.model_selector.storage

import com.valrebex.live.ui.screens.model_selector.model.CategoryItem
import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import app.asset.CompositeContainer

interface AssetsRepository {
    fun getListOfMainItems(): List<MainItem>

    fun getListOfModelsCategories(): List<CategoryItem>

    fun getListOfTextureCategories(): List<CategoryItem>

    fun getListOfCompositeCategories(): List<CategoryItem>

    fun getListOfModels(): List<RenderableItem>

    fun getListOfTextures(): List<RenderableItem>

    fun getListOfComposites(): List<CompositeContainer>

    /**
     * The parameter is nullable, so callers may pass no selection.
     */
    fun removeComposite(compositeItem: CompositeContainer?)

    fun resetState()

    fun saveCompositeList(compositeList: List<CompositeContainer>)
}
