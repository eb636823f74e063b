/*
 * Base view model for the privacy items a PrivacyListFragment displays. Subclasses supply the
 * items and handle selection, and refresh publishes a new snapshot. Dismissal and back press both
 * call an overridable validate-and-rollback hook, which does nothing by default.
 */
package com.valrebex.live.ui.screens.destinations.privacy.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.PrivacyItem
import app.livedata.ext.castAndSet

abstract class PrivacyListViewModel : BaseViewModel() {
    /**
     * Exposed read-only; refreshPrivacyList writes to it through castAndSet.
     */
    val privacyList: LiveData<List<PrivacyItem>> = MutableLiveData()

    fun refreshPrivacyList() {
        privacyList.castAndSet(providePrivacyList())
    }

    abstract fun providePrivacyList(): List<PrivacyItem>

    abstract fun privacySelected(privacyItem: PrivacyItem)

    open fun passwordChanged(password: String): Unit = Unit

    fun screenDestroyed() = validateAndRollbackPrivacyIfNeeded()

    /**
     * Runs the hook and then always returns false, so back handling is never consumed here.
     */
    override fun onBackPressed(): Boolean = validateAndRollbackPrivacyIfNeeded().let {
        return@let false
    }

    open fun validateAndRollbackPrivacyIfNeeded(): Unit = Unit
}
