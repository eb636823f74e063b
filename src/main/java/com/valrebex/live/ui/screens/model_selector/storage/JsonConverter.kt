/*
 * Converts composite lists to and from a JSON array of string-id arrays, the form
 * PreferencesManager stores.
 */
package com.valrebex.live.ui.screens.model_selector.storage

import app.asset.CompositeContainer
import app.asset.MaskCatalog
import org.json.JSONArray

class JsonConverter {
    fun convertToList(stringData: String): List<CompositeContainer> {
        // Text that does not parse as a JSON array becomes an empty array, so the result is an
        // empty list.
        val jsonArray = try {
            JSONArray(stringData)
        } catch (exception: Exception) {
            JSONArray()
        }
        val collection = arrayListOf<CompositeContainer>()
        for (i in 0 until jsonArray.length()) {
            // An element that is not an array contributes no ids.
            val innerArray = jsonArray.optJSONArray(i)
            val insideList = mutableListOf<String>()
            innerArray?.let { array ->
                for (j in 0 until array.length())
                    array.optString(j)?.let(insideList::add)

            }
            val list = MaskCatalog.selectByIds(insideList)
            // Groups whose ids resolve to nothing in MaskCatalog are dropped.
            if (list.isNotEmpty())
                collection.add(CompositeContainer(list))
        }

        return collection
    }

    fun convertToString(compositeContainers: List<CompositeContainer>): String {
        val jsonArray =
            JSONArray().apply {
                compositeContainers.forEach { container ->
                    val list = container.containers.map { asset -> asset.assetId }
                    // Empty containers are omitted, matching what convertToList would drop.
                    if (list.isNotEmpty())
                        put(JSONArray(list))
                }
            }
        return jsonArray.toString()
    }
}
