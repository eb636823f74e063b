/*
 * A view model that loads, adds and updates an RTMP destination through the repository and reports
 * results as one-shot LiveData events. A successful add or update fires backNavLiveData, and
 * failures fire errorLiveData. An update copies the destination that onViewCreated loaded, so the
 * load must succeed before handleUpdateDestination is called. Repository streams are bound to the
 * view model's lifetime through untilClearedObservable and untilClearedSingle.
 */
package com.valrebex.live.ui.screens.destinations.rtmp

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData

import com.valrebex.live.ui.screens.common.BaseViewModel

import io.reactivex.rxkotlin.subscribeBy

import lib.live.sdk.R
import app.destination.RtmpDestination
import app.util.ioToMain
import app.destinations.mapping.DestinationNotAllowedException
import app.destinations.mapping.RtmpDestinationRepository
import app.interactors.subscribeByState
import app.display.StringResolver
import app.livedata.ext.SingleLiveEvent
import app.livedata.ext.castAndSet

import java.util.UUID

class RtmpDestinationViewModel(
    private val interactor: RtmpDestinationRepository,
    private val stringResourceProvider: StringResolver
) : BaseViewModel() {

    /**
     * These are single-shot events. The back-navigation payload `Any()` carries no data and only
     * triggers the observer.
     */
    val backNavLiveData: LiveData<Any> = SingleLiveEvent()
    val errorLiveData: LiveData<ErrorMessage> = SingleLiveEvent()
    val destinationLiveData: LiveData<RtmpDestination> = SingleLiveEvent()

    /**
     * Each call creates a new random UUID for the id, so the stored entry never takes the form's
     * id.
     */
    fun handleAddDestination(rtmp: RtmpData) {
        val destination = RtmpDestination(
            id = UUID.randomUUID().toString(),
            title = rtmp.title,
            url = rtmp.url,
            key = rtmp.key
        )
        interactor.addStreamingDestination(RtmpStreamDestination(destination))
            .compose(untilClearedObservable())
            .ioToMain()
            .subscribeByState(
                onFail = createErrorHandler()
            ) { backNavLiveData.castAndSet(Any()) }
    }

    fun handleUpdateDestination(rtmp: RtmpData) {
        // The copy keeps the loaded destination's id and its other fields and replaces only the
        // title, URL and key. The `!!` throws if no destination was loaded.
        val destination = destinationLiveData.value!!.copy(
            title = rtmp.title,
            url = rtmp.url,
            key = rtmp.key
        )
        interactor.updateStreamingDestination(RtmpStreamDestination(destination))
            .compose(untilClearedObservable())
            .ioToMain()
            .subscribeByState(
                onFail = createErrorHandler()
            ) { backNavLiveData.castAndSet(Any()) }
    }

    @SuppressLint("CheckResult")
    fun onViewCreated(destinationId: String) {
        // Load errors are reported through errorLiveData, except in add mode, whose "" id is never
        // stored. The fields then stay empty and destinationLiveData stays unset.
        interactor.findById(destinationId)
            .compose(untilClearedSingle())
            .ioToMain()
            .subscribeBy(onError = { if (destinationId.isNotEmpty()) createErrorHandler()(it) }) { destinationLiveData.castAndSet(it) }
    }

    /**
     * The repository decides whether the form is valid, and the fragment uses the result to enable
     * the dialog action.
     */
    fun validateInitialRtmpDestination(rtmpData: RtmpData) = interactor.validate(rtmpData)

    /**
     * DestinationNotAllowedException gets its own title and message. Any other throwable gets only
     * the generic message, with ErrorMessage's default title.
     */
    private fun createErrorHandler(): (Throwable) -> Unit {
        return { throwable ->
            val errorMessage = when (throwable) {
                is DestinationNotAllowedException -> ErrorMessage(
                    stringResourceProvider.getString(R.string.destinationNotAllowedTitle),
                    stringResourceProvider.getString(R.string.destinationNotAllowedMessage)
                )
                else -> ErrorMessage(
                    message = stringResourceProvider.getString(R.string.genericErrorMessage)
                )
            }
            errorLiveData.castAndSet(errorMessage)
        }
    }
}
