/*
 * Backs a selectable list of streaming destinations, loading them from the repository and turning
 * item clicks into deactivate or toggle calls. A successful click sends a bare signal on
 * adapterUpdateLiveData, and a failure sends a formatted message on errorLiveData. The
 * repository's clear runs whenever screenDestroyed is called, including on back presses the base
 * class does not consume.
 */
package com.valrebex.live.ui.screens.destinations.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.live.privacy2.PrivacySource
import app.interactors.State
import app.destinations.repository.StreamDestinationRepository
import app.interactors.subscribeByState
import app.display.ErrorMessageFormatter
import app.livedata.ext.SingleLiveEvent
import app.livedata.ext.castAndSet
import com.valrebex.live.ui.screens.common.viewmodel.BaseListViewModel
import com.valrebex.live.ui.screens.destinations.model.StreamDestination
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class BaseDestinationViewModel<T : StreamDestination>(
    messageProvider: ErrorMessageFormatter,
    private val interactor: StreamDestinationRepository<T>
) : BaseListViewModel<T>(messageProvider) {
    val adapterUpdateLiveData: LiveData<Any> = MutableLiveData()
    val errorLiveData: LiveData<String> = SingleLiveEvent()

    open fun handleActionClick(item: T) {
    }

    fun handleItemClick(item: T) {
        // A selected destination is unselected and removed, otherwise it is added
        val action = if (item.selected) {
            // Only this branch changes the flag here, setting selected to false before
            // deactivating; the toggle branch leaves the flag untouched in this method.
            item.selected = !item.selected
            this.interactor.deactivate(item)
        } else {
            this.interactor.toggle(item)
        }
        val stateObservable = action.compose(untilClearedObservable())
        stateObservable.subscribeByState(
            onFail = {
                this.errorLiveData.castAndSet(this.messageProvider.formatError(it))
            },
            onSuccess = {
                this.adapterUpdateLiveData.castAndSet(Any())
            }
        )
    }

    override fun loadData(refreshPolicy: PrivacySource) {
        val async: Observable<State<List<T>>> = this.interactor.getStreamingDestinations(refreshPolicy)
            .delaySubscription(200, TimeUnit.MILLISECONDS)
        async.subscribeToDataState()
    }

    override fun onBackPressed(): Boolean {
        val intercepted = super.onBackPressed()
        // The repository is cleared only when the base class did not consume the back press, and
        // the base result is returned unchanged.
        if (!intercepted) {
            screenDestroyed()
        }
        return intercepted
    }

    open fun screenDestroyed() {
        this.interactor.clear()
    }
}
