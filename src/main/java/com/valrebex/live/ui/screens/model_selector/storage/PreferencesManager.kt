/*
 * Persists the selector's state in private SharedPreferences: two composite lists stored as JSON
 * strings through JsonConverter, and a boolean flag. Writes go through apply, so later reads see
 * them at once while the disk write happens in the background.
 */
package com.valrebex.live.ui.screens.model_selector.storage

import android.content.Context
import android.content.SharedPreferences
import app.asset.CompositeContainer

private const val PREFERENCES_NAME = "ATELIND_SP"

private const val SAVED_COMPOSITES_KEY = "SAVED_COMPOSITES_KEY"

private const val LOADED_COMPOSITES_KEY = "LOADED_COMPOSITES_KEY"

private const val DOWNLOAD_FRAGMENT_SHOWN_KEY = "DOWNLOAD_ASSETS_FRAGEMENT_SHOW"

class PreferencesManager(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val jsonConverter = JsonConverter()

    /**
     * An unset flag reads as false.
     */
    fun hasDownloadFragmentShown() = readBoolean(DOWNLOAD_FRAGMENT_SHOWN_KEY)

    fun saveDownloadFragmentHasShown() = writeBoolean(DOWNLOAD_FRAGMENT_SHOWN_KEY, true)

    fun getSavedComposites() = readComposites(SAVED_COMPOSITES_KEY)

    fun getLoadedComposites() = readComposites(LOADED_COMPOSITES_KEY)

    fun saveCurrentComposites(containers: List<CompositeContainer>) {
        val stringData = jsonConverter.convertToString(containers)
        writeString(SAVED_COMPOSITES_KEY, stringData)
    }

    fun saveLoadedComposites(containers: List<CompositeContainer>) {
        val stringData = jsonConverter.convertToString(containers)
        writeString(LOADED_COMPOSITES_KEY, stringData)
    }

    /**
     * Empties both lists and sets the flag to false through three separate edits, not one atomic
     * commit.
     */
    fun resetState() {
        saveCurrentComposites(listOf())
        saveLoadedComposites(listOf())
        writeBoolean(DOWNLOAD_FRAGMENT_SHOWN_KEY, false)
    }

    private fun readComposites(key: String): List<CompositeContainer> {
        // A missing key falls back to the default, and convertToList returns an empty list for any
        // text that is not a JSON array.
        val stringData = sharedPreferences.getString(key, "") ?: ""
        return jsonConverter.convertToList(stringData)
    }

    private fun readBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    private fun writeBoolean(key: String, data: Boolean) {
        sharedPreferences.edit().putBoolean(key, data).apply()
    }

    private fun writeString(key: String, data: String) {
        sharedPreferences.edit().putString(key, data).apply()
    }
}
