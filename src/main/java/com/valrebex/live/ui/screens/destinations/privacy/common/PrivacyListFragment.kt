/*
 * Base fragment for privacy choice screens shown inside a router dialog. It builds a delegate
 * adapter with one privacy cell type, wired to the view model's selection and password callbacks,
 * and shows the view model's privacy list in a RecyclerView. When the parent dialog is dismissed,
 * it tells the view model the screen was destroyed so the view model can validate or roll back the
 * choice. The layout and title are fixed here; subclasses supply the binding and view model types.
 */
package com.valrebex.live.ui.screens.destinations.privacy.common

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.PrivacyCell
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.PrivacyItem
import io.reactivex.rxkotlin.subscribeBy
import com.livermor.delegateadapter.delegate.CompositeDelegateAdapter
import lib.live.core.R
import live.api.sharing.SharePlatform
import app.display.TitleProvider
import app.livedata.ext.observeNotNull
import org.kodein.di.direct
import org.kodein.di.instance

abstract class PrivacyListFragment<B : ViewDataBinding, VM : PrivacyListViewModel> :
    RouterDialogChildFragment<B, VM>(),
    TitleProvider {
    private val layoutRes: Int = R.layout.fragment_privacy_list
    /**
     * Set only in initViews; subscribeObservers writes items into it, so reading it earlier
     * throws.
     */
    private lateinit var adapter: CompositeDelegateAdapter<PrivacyItem>

    /**
     * The adapter is lateinit and subscribeObservers writes items into it, so initViews must run
     * first.
     */
    override fun initViews() {
        super.initViews()
        val factory = CompositeDelegateAdapter.Builder<PrivacyItem>()
        adapter = factory
            .add(
                PrivacyCell(
                    viewModel::privacySelected,
                    viewModel::passwordChanged,
                    direct.instance<SharePlatform>()
                )
            )
            .build()
        // view!! throws if the fragment has no view when initViews runs.
        view!!.findViewById<RecyclerView>(R.id.privacyRecyclerView).adapter = adapter
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        // Tied to the view lifecycle, so list updates stop once the fragment's view is gone.
        viewModel.privacyList.observeNotNull(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        // Covers closing the dialog without a back press, so the rollback check still runs through
        // screenDestroyed.
        parentDialog.dialogDismissedObservable.subscribeBy {
            viewModel.screenDestroyed()
        }.addToOnDestroy()
    }

    override val layoutId get() = layoutRes

    override fun provideTitle(): String = getString(R.string.streaming_destinations_privacy)
}
