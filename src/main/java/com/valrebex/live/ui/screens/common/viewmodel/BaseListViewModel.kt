/*
 * Turns Rx streams of State emissions into LiveData fields for a list screen: a loading flag, list
 * and error visibility, an error message and the items themselves. Subclasses override loadData
 * and route their observable through subscribeToDataState for whole lists or
 * subscribeToPagedDataState for pages, and both compose it with untilClearedObservableWrapped. The
 * whole-list path replaces data on each success, while the paged path appends every page to the
 * items already held.
 */
package com.valrebex.live.ui.screens.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.ResourceIds
import app.display.ErrorMessageFormatter
import app.interactors.State
import app.interactors.subscribeByState
import app.live.privacy2.PrivacySource
import app.livedata.ext.SingleLiveEvent
import app.livedata.ext.castAndSet
import com.valrebex.live.ui.screens.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.math.ceil

/**
 * Base [BaseViewModel] for screens that load and display lists of data.
 *
 * Please note that, [defaultErrorMessage] is used as the error message when the loaded
 * list has no data.
 *
 */
abstract class BaseListViewModel<T>(val messageProvider: ErrorMessageFormatter) : BaseViewModel() {

    companion object {
        /**
         * Divisor that isLastPage uses to turn a total item count into a page count.
         */
        const val PAGE_SIZE = 20
        private const val FIRST_PAGE = 1
    }

    private var isLastPageLoaded = false
    private var currentPage = 0
    private var pageCount = 0

    open fun loadData(refreshPolicy: PrivacySource = PrivacySource.REMOTE) {
        // no op
    }

    /** Provides the default [ErrorMessage] for the empty state */
    open fun defaultErrorMessage() = ErrorMessage(
        messageProvider.getString(ResourceIds.StringRes.emptyListTitle),
        messageProvider.getString(ResourceIds.StringRes.emptyListMessage))

    // holds the current set of data
    val data: LiveData<List<T>> = MutableLiveData<List<T>>(ArrayList())
    /**
     * These fields are exposed read-only, and every update goes through castAndSet on the mutable
     * instances created here.
     */
    val dataVisibility: LiveData<Boolean> = MutableLiveData(true)
    val loading: LiveData<Boolean> = MutableLiveData(true)
    val errorMessage: LiveData<ErrorMessage> = SingleLiveEvent()
    val errorVisibility: LiveData<Boolean> = MutableLiveData(false)

    private fun isLastPage(data: PagedList<T>): Boolean {
        // Example: a total of 45 gives ceil(45 / 20) = 3, so pages 3 and above count as last. A
        // total of 0 gives 0, so any page counts as last.
        return data.page >= ceil(data.total.toDouble() / PAGE_SIZE).toInt()
    }

    /**
     * Transforms [State] emissions into updates of the LiveData fields.
     */
    fun Observable<State<List<T>>>.subscribeToDataState(): Disposable {

        val dataSource =
            this.compose(untilClearedObservableWrapped()).subscribeByState(
                onProgress = {
                    errorVisibility castAndSet false
                    dataVisibility castAndSet true
                    loading castAndSet true
                }, onFail = { errRes ->
                    errorMessage castAndSet ErrorMessage(messageProvider.formatError(errRes))
                    errorVisibility castAndSet true
                    loading castAndSet false
                    dataVisibility castAndSet false
                },
                onSuccess = {
                    loading castAndSet false

                    if (it.isEmpty()) {
                        // An empty success is shown as the empty state, with defaultErrorMessage
                        // displayed in place of the list.
                        dataVisibility castAndSet false
                        errorMessage castAndSet defaultErrorMessage()
                        errorVisibility castAndSet true
                    } else {
                        dataVisibility castAndSet true
                        errorVisibility castAndSet false
                    }
                    // update list
                    data castAndSet it
                }
            )

        return dataSource
    }

    fun Observable<State<PagedList<T>>>.subscribeToPagedDataState(): Disposable {
        val dataSource =
            this.compose(untilClearedObservableWrapped()).subscribeByState(
                onProgress = {
                    errorVisibility castAndSet false
                    dataVisibility castAndSet true
                    loading castAndSet true
                }, onFail = { errRes ->
                    errorMessage castAndSet ErrorMessage(messageProvider.formatError(errRes))
                    errorVisibility castAndSet true
                    loading castAndSet false
                    dataVisibility castAndSet false
                },
                onSuccess = {
                    // update list
                    data castAndSet data.value!! + it.data

                    when {
                        // The empty state is shown only when this page added nothing, nothing has
                        // accumulated and the last page is reached, for example total 0 at page 0.
                        // If no branch matches, the flags keep their onProgress values and loading
                        // stays true.
                        it.data.isEmpty() && data.value!!.isEmpty() && isLastPage(it) -> {
                            loading castAndSet false
                            dataVisibility castAndSet false
                            errorMessage castAndSet defaultErrorMessage()
                            errorVisibility castAndSet true
                        }
                        data.value!!.isNotEmpty() -> {
                            dataVisibility castAndSet true
                            errorVisibility castAndSet false
                            // Loading stays true while complete is false, so the indicator remains
                            // until the final chunk arrives.
                            loading castAndSet !it.complete
                        }
                    }
                }
            )

        return dataSource
    }
}
