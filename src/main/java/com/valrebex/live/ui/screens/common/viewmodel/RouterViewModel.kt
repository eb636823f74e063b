/*
 * Relays a measured height through heightLiveData so that observers of this view model receive
 * each new value.
 */
package com.valrebex.live.ui.screens.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.ext.castAndSet
import com.valrebex.live.ui.screens.common.BaseViewModel

class RouterViewModel : BaseViewModel() {
    val heightLiveData: LiveData<Int> = MutableLiveData()

    fun onHeightMeasured(height: Int) {
        heightLiveData castAndSet height
    }
}
