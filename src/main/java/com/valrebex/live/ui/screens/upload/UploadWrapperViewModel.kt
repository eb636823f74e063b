/*
 * Exposes the share platform's fragment class as LiveData. It is published when onViewCreated
 * runs, so the wrapper fragment can show it.
 */
package com.valrebex.live.ui.screens.upload

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import live.api.sharing.SharePlatform
import app.livedata.ext.castAndSet
import com.valrebex.live.ui.screens.common.BaseViewModel

class UploadWrapperViewModel(private val uiProvider: SharePlatform)
    : BaseViewModel() {

    val uploadFragmentLiveData = MutableLiveData<Class<out Fragment>>()

    fun onViewCreated() {
        uploadFragmentLiveData.castAndSet(uiProvider.fragmentClass)
    }
}
