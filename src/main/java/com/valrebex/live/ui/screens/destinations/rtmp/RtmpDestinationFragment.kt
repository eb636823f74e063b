/*
 * A screen for adding or editing an RTMP destination through three text fields: title, URL and
 * key. An empty destination id selects add mode, and any other id selects edit mode, which affects
 * the title, the action text and which view model call the action makes. When the view is created,
 * the view model loads the destination so its values can fill the fields. Every edit re-validates
 * the three fields and enables or disables the parent dialog's action. A back-navigation event
 * from the view model closes the screen, and error events show an alert.
 */
package com.valrebex.live.ui.screens.destinations.rtmp

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment

import io.reactivex.Observable
import io.reactivex.functions.Function3

import lib.live.sdk.R
import app.alert.show
import app.databinding.EditTextsBinding
import app.display.ActionItem
import app.display.TitleProvider
import app.display.textChanges
import app.livedata.ext.observeNotNull

import lib.shared.common.util.BundleUtils

import kotlin.reflect.KClass

class RtmpDestinationFragment : RouterDialogChildFragment<EditTextsBinding, RtmpDestinationViewModel>(),
    TitleProvider,
    ActionItem {

    override val viewModelClass: KClass<RtmpDestinationViewModel> = RtmpDestinationViewModel::class
    override val layoutId: Int = R.layout.rtmp_destination

    /**
     * The view is looked up again on each access, and `view!!` throws outside the fragment's view
     * lifetime, so these fields can only be read while the view exists.
     */
    private val titleTextView: EditText get() = view!!.findViewById(R.id.titleTextView)
    private val urlTextView: EditText get() = view!!.findViewById(R.id.urlTextView)
    private val keyTextView: EditText get() = view!!.findViewById(R.id.keyTextView)

    companion object {
        private const val DESTINATION_KEY = "destination"

        // With the default empty id, the new fragment opens in add mode.
        fun createInstance(destinationId: String = ""): RtmpDestinationFragment {
            val rtmpDestinationFragment = RtmpDestinationFragment()
            rtmpDestinationFragment.arguments = BundleUtils.stringBundle(DESTINATION_KEY, destinationId)
            return rtmpDestinationFragment
        }
    }

    /**
     * If the arguments or the key are missing, this falls back to an empty string and so to add
     * mode.
     */
    private val destinationId: String by lazy { arguments?.getString(DESTINATION_KEY) ?: "" }

    override fun subscribeObservers() {
        super.subscribeObservers()

        viewModel.backNavLiveData.observeNotNull(viewLifecycleOwner) { parentDialog.navigateBack() }
        viewModel.errorLiveData.observeNotNull(viewLifecycleOwner) { errorMessage ->
            show(
                this,
                title = errorMessage.title,
                message = errorMessage.message,
                positiveButtonText = getString(R.string.ok)
            )
        }

        // This fills the fields with the loaded destination's values; in add mode nothing is
        // loaded, so the fields stay as they are.
        viewModel.destinationLiveData.observeNotNull(viewLifecycleOwner) { destination ->
            titleTextView.setText(destination.title)
            urlTextView.setText(destination.url)
            keyTextView.setText(destination.key)
        }
    }

    /**
     * This sends the trimmed field texts to the view model, choosing add or update by
     * destinationId. For example, an empty id adds a new entry, and an id of "abc" updates the
     * loaded destination.
     */
    override fun handleAction() {

        val rtmpDestination = RtmpData(
            title = titleTextView.text?.trim().toString(),
            url = urlTextView.text?.trim().toString(),
            key = keyTextView.text?.trim().toString()
        )
        when {
            destinationId.isEmpty() -> viewModel.handleAddDestination(rtmpDestination)
            else -> viewModel.handleUpdateDestination(rtmpDestination)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onViewCreated(destinationId)

        val titleObservable = titleTextView.textChanges()
        val urlObservable = urlTextView.textChanges()
        val keyObservable = keyTextView.textChanges()
        // combineLatest emits only after each field has emitted at least once, then again on every
        // later change. Each emission re-validates all three values together.
        val disposable = Observable.combineLatest(
            titleObservable,
            urlObservable,
            keyObservable,
            Function3<String, String, String, RtmpData> { title, url, key -> RtmpData(title, url, key) }
        ).subscribe { rtmpData -> parentDialog.enableActionView(viewModel.validateInitialRtmpDestination(rtmpData)) }

        // The subscription is disposed when the fragment is destroyed, so text changes stop
        // driving the dialog.
        disposable.addToOnDestroy()
    }

    override fun provideTitle(): String {
        return getString(if (destinationId.isEmpty()) R.string.addTitle else R.string.editTitle)
    }

    /**
     * The action button reads as add in add mode and as save in edit mode.
     */
    override fun provideActionText(): String {
        return getString(if (destinationId.isEmpty()) R.string.addActionText else R.string.saveActionText)
    }
}
