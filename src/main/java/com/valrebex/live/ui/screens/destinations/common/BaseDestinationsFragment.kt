/*
 * Base fragment that shows destinations in a list bound through ListBinding. It forwards item and
 * action clicks to the view model and redraws the whole list whenever the view model signals an
 * update. Error messages from the view model appear as an alert with an OK button. When the parent
 * dialog is dismissed, the view model's screenDestroyed runs, and each onStart asks the view model
 * to load data again.
 */
package com.valrebex.live.ui.screens.destinations.common

import androidx.recyclerview.widget.RecyclerView
import app.live.core.R
import app.databinding.ListBinding
import app.display.TitleProvider
import app.livedata.ext.observeNotNull
import app.alert.show
import app.recycler.decor.DividerItemDecoration
import com.valrebex.live.ui.screens.common.adapter.MultiSelectionAdapter
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import com.valrebex.live.ui.screens.destinations.model.StreamDestination
import io.reactivex.rxkotlin.subscribeBy

abstract class BaseDestinationsFragment<T : StreamDestination, VM : BaseDestinationViewModel<T>> :
    RouterDialogChildFragment<ListBinding, VM>(), TitleProvider {

    private lateinit var adapter: MultiSelectionAdapter<T>
    override val layoutId: Int = R.layout.fragment_destinations

    override fun initViews() {
        super.initViews()
        // The lateinit adapter is first assigned here, so any use of it before initViews runs
        // throws.
        this.adapter = MultiSelectionAdapter(
            viewModel::handleItemClick,
            viewModel::handleActionClick
        )
        this.binding.adapter = this.adapter
        this.binding.itemDecoration = object : DividerItemDecoration(context, RecyclerView.VERTICAL) {
            // No divider after the last item
            override fun shouldDrawDivider(position: Int): Boolean {
                // With 5 items, dividers are drawn for positions 0 to 3 and skipped for position
                // 4.
                return position != this@BaseDestinationsFragment.adapter.itemCount - 1
            }
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        this.viewModel.adapterUpdateLiveData.observeNotNull(viewLifecycleOwner, observer = {
            this.adapter.notifyDataSetChanged()
        })
        this.viewModel.errorLiveData.observeNotNull(viewLifecycleOwner, observer = {
            show(
                this,
                message = it,
                positiveButtonText = getString(R.string.ok)
            )
        })
        this.parentDialog.dialogDismissedObservable.subscribeBy {
            viewModel.screenDestroyed()
        }.addToOnDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, returning to the screen reloads the list.
        this.viewModel.loadData()
    }
}
