package com.valrebex.live.ui.screens.model_selector

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrebex.live.R
import app.ui.ar.ArHost
import com.valrebex.live.ui.screens.common.BaseViewModelFragment
import com.valrebex.live.ui.screens.main.MainActivity
import com.valrebex.live.ui.screens.model_selector.adapter.CategoriesAdapter
import com.valrebex.live.ui.screens.model_selector.adapter.MainItemsAdapter
import com.valrebex.live.ui.screens.model_selector.adapter.RenderableAdapter
import com.valrebex.live.ui.screens.model_selector.adapter.SpanningLinearLayoutManager
import com.valrebex.live.ui.screens.model_selector.decoration.CategoriesMarginItemDecoration
import com.valrebex.live.ui.screens.model_selector.decoration.RenderableMarginItemDecoration
import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.MainItemType
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import com.valrebex.live.ui.screens.model_selector.storage.EditMode
import app.display.gone
import app.display.hide
import app.display.show
import app.livedata.ext.observeNotNull
import kotlin.reflect.KClass

class BottomSheetFragment : BaseViewModelFragment<BottomSheetViewModel>() {

    override val viewModelClass: KClass<BottomSheetViewModel> = BottomSheetViewModel::class

    override val layoutId = R.layout.bottomSheet

    private var categoriesAdapter: CategoriesAdapter? = null
    private var renderableAdapter: RenderableAdapter? = null
    private var mainItemsAdapter: MainItemsAdapter? = null

    /**
     * Back presses are not intercepted by this fragment: the capture screen that it is shown with
     * keeps its interceptor. The passed interceptor is not stored.
     */
    override fun setBackPressedInterceptor(block: (() -> Boolean)?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Set up all views and adapters in the bottom sheet
     */
    private fun setupViews() {
        // Listeners and adapters are set up only here. Each RecyclerView gets its adapter before
        // it can receive data.
        setupClickListeners()
        setupCategoriesRecyclerView()
        setupRenderableRecyclerView()
        setupMainItemsRecyclerView()
    }

    /**
     * Set up click listeners for all buttons in the bottom sheet
     */
    private fun setupClickListeners() {
        // requireView throws outside the view lifecycle, so this must only run from onViewCreated
        // onward.
        requireView().apply {
            // Cancel or remove button
            findViewById<FrameLayout>(R.id.cancelOrRemoveView).setOnClickListener {
                viewModel.cancelOrRemoveAction()
            }

            // Apply/OK button
            findViewById<TextView>(R.id.okView).setOnClickListener {
                viewModel.okAction()
            }

            // Minus button
            findViewById<ImageView>(R.id.minusView).setOnClickListener {
                viewModel.minusAction()
            }

            // Plus button
            findViewById<ImageView>(R.id.plusView).setOnClickListener {
                viewModel.plusAction()
            }
        }
    }

    /**
     * Set up the categories recycler view (which holds all categories)
     */
    private fun setupCategoriesRecyclerView() {
        val adapter = CategoriesAdapter(
            requireContext(),
            itemClick = { categoryItem ->
                viewModel.fillRenderablesDependsOnCategory(categoryItem)
            }
        )

        requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).apply {
            this.adapter = adapter
        }

        // Adapters are kept in nullable fields, and every observer reaches them through ?. so an
        // update is skipped while its field is null.
        categoriesAdapter = adapter

        // Item spacing for the categories list
        val margin = resources.getDimension(R.dimen.categoriesMargin).toInt()
        // Decorations accumulate, so this must run once per view. setupViews is called only from
        // onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)
            .addItemDecoration(CategoriesMarginItemDecoration(margin))
    }

    /**
     * Set up the renderable recycler view (which holds specific renderables by the category)
     */
    private fun setupRenderableRecyclerView() {
        val adapter = RenderableAdapter(
            requireContext(),
            itemClick = { renderableItem ->
                viewModel.setSelectedRenderable(renderableItem)
                renderableAdapter?.notifyDataSetChanged()
            }
        )

        requireView().findViewById<RecyclerView>(R.id.renderableRecyclerView).apply {
            this.adapter = adapter
        }

        renderableAdapter = adapter

        // Item spacing for the renderable list
        val margin = resources.getDimension(R.dimen.renderableMargin).toInt()
        // Decorations accumulate, so this must run once per view.
        requireView().findViewById<RecyclerView>(R.id.renderableRecyclerView)
            .addItemDecoration(RenderableMarginItemDecoration(margin))
    }

    /**
     * Set up the main items recycler view
     */
    private fun setupMainItemsRecyclerView() {
        val adapter = MainItemsAdapter(
            requireContext(),
            itemClick = { mainItem ->
                viewModel.mainItemClick(mainItem)
            }
        )

        requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).apply {
            this.adapter = adapter
            // The main list uses its own layout manager, unlike the renderable grid, which is
            // rebuilt on each data change.
            layoutManager = SpanningLinearLayoutManager(requireContext())
        }

        mainItemsAdapter = adapter
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        with(viewModel) {
            // Observe when reinitializeAssetData is called and notify MainActivity
            reinitializeAssetData.observeNotNull(viewLifecycleOwner) {
                (activity as? MainActivity)?.reinitializeAssetData()
            }

            // Update category list
            categories.observeNotNull(viewLifecycleOwner) { items ->
                categoriesAdapter?.let { adapter ->
                    adapter.list.clear()
                    // The list is replaced in place rather than swapped, so the adapter keeps its
                    // own list instance.
                    adapter.list.addAll(items)
                    adapter.notifyDataSetChanged()
                }
            }

            // Fill renderable list and update its layout
            renderableAdapterData.observeNotNull(viewLifecycleOwner) { data ->
                renderableAdapter?.let { adapter ->
                    adapter.mainItemType = data.mainItem.type
                    adapter.editMode = data.editMode

                    adapter.list.clear()
                    adapter.list.addAll(data.renderables)

                    // Must run after mainItemType, editMode and the list are set, because
                    // reattaching the adapter binds straight from that state.
                    updateRenderableLayout(adapter.mainItemType, data.editMode)
                }
                // Runs after the layout manager is replaced, so the scroll goes to the new grid.
                // It sits outside the let, but scrollToSelectedRenderable returns early when the
                // adapter is null.
                scrollToSelectedRenderable(data.renderables)
            }

            // Observe main items updates
            mainItems.observeNotNull(viewLifecycleOwner) { items ->
                mainItemsAdapter?.let { adapter ->
                    adapter.list.clear()
                    // The list is replaced in place, then the whole list is rebound.
                    adapter.list.addAll(items)
                    adapter.notifyDataSetChanged()
                }
            }

            // Observe main item selection and update the main items adapter
            selectMainItem.observeNotNull(viewLifecycleOwner) { mainItem ->
                mainItemsAdapter?.selectCurrentItem(mainItem)
            }

            // Observe category selection and update the categories adapter
            selectCategory.observeNotNull(viewLifecycleOwner) { entityItem ->
                categoriesAdapter?.selectCurrentItem(entityItem)
            }

            // Select renderable in the adapter and load its renderables
            selectAndLoadRenderable.observeNotNull(viewLifecycleOwner) { entityItem ->
                renderableAdapter?.selectCurrentItem(entityItem)
                // The adapter selection is updated before the renderables are requested.
                // loadRenderable below loads the renderables without changing the selection.
                loadRenderablesForItem(entityItem)
            }

            // Load renderables for ar fragment by renderable item
            loadRenderable.observeNotNull(viewLifecycleOwner) { entityItem ->
                loadRenderablesForItem(entityItem)
            }

            // Each emission sets the whole bottom bar from one snapshot: edit mode, composite
            // selection and renderable selection.
            bottomViewControls.observeNotNull(viewLifecycleOwner) { control ->
                val editMode: EditMode = control.editMode
                val isCompositeSelected: Boolean = control.isCompositeSelected
                val isRenderableSelected: Boolean = control.isRenderableSelected

                // The margin view is shown only in MINUS mode.
                updateMarginVisibility(editMode)

                requireView().apply {
                    when (editMode) {
                        // In PLUS mode both plus and minus are gone and the cancel child is shown.
                        // The disabled background still marks plus as the active mode.
                        EditMode.PLUS -> {
                            findViewById<ImageView>(R.id.plusView).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.disabledBackground)
                            findViewById<ImageView>(R.id.minusView).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.enabledBackground)

                            findViewById<RecyclerView>(R.id.categoriesRecyclerView).show()
                            findViewById<RecyclerView>(R.id.mainRecyclerView).show()

                            // Show ok only if a renderable is selected
                            if (isRenderableSelected) {
                                findViewById<TextView>(R.id.okView).show()
                            }

                            findViewById<ImageView>(R.id.minusView).gone()
                            findViewById<ImageView>(R.id.plusView).gone()

                            updateRemoveCancelVisibility(true)
                        }
                        // MINUS mode hides the pickers and the mode buttons, always shows OK, and
                        // shows the cancel child.
                        EditMode.MINUS -> {
                            findViewById<ImageView>(R.id.minusView).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.disabledBackground)
                            findViewById<ImageView>(R.id.plusView).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.enabledBackground)

                            findViewById<ImageView>(R.id.plusView).gone()
                            findViewById<ImageView>(R.id.minusView).gone()
                            findViewById<TextView>(R.id.okView).show()
                            findViewById<RecyclerView>(R.id.categoriesRecyclerView).gone()
                            findViewById<RecyclerView>(R.id.mainRecyclerView).gone()

                            updateRemoveCancelVisibility(true)
                        }
                        // NONE mode shows plus with an icon that reflects composite selection.
                        // Minus only appears when a composite is selected, and the remove child
                        // replaces cancel.
                        EditMode.NONE -> {
                            findViewById<ImageView>(R.id.plusView).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.enabledBackground)
                            findViewById<ImageView>(R.id.minusView).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.enabledBackground)

                            findViewById<RecyclerView>(R.id.categoriesRecyclerView).show()
                            findViewById<RecyclerView>(R.id.mainRecyclerView).show()
                            findViewById<TextView>(R.id.okView).gone()

                            findViewById<ImageView>(R.id.plusView).show()
                            val plusImageView = findViewById<ImageView>(R.id.plusView)

                            if (isCompositeSelected) {
                                plusImageView.setImageResource(R.drawable.selectedIcon)
                                findViewById<ImageView>(R.id.minusView).show()
                            } else {
                                plusImageView.setImageResource(R.drawable.unselectedIcon)
                                findViewById<ImageView>(R.id.minusView).gone()
                            }

                            updateRemoveCancelVisibility(false)
                        }
                    }
                }

                // Rules for composite: show or hide remove or cancel button
                if (isCompositeSelected) {
                    // This runs after the mode branches and overrides them for the container. With
                    // no composite selected, the cancel/remove button is gone in every mode, even
                    // though the branch chose which child would show.
                    requireView().findViewById<FrameLayout>(R.id.cancelOrRemoveView).show()
                } else {
                    requireView().findViewById<FrameLayout>(R.id.cancelOrRemoveView).gone()
                }

                // This uses the main item's type, not isCompositeSelected. A null main item counts
                // as not composite.
                updateCategoriesVisibility(control.mainItem, control.editMode)
            }

            notifyDataSetChanged.observeNotNull(viewLifecycleOwner) {
                notifyAdaptersChanged()
            }

            // Deleting only happens through the dialog's positive button. Cancelling just
            // dismisses it.
            showDeleteItemDialog.observeNotNull(viewLifecycleOwner) {
                showDeleteConfirmation()
            }

            // The safe cast makes this a no-op when the host is not MainActivity.
            navigateToDownloadFragment.observeNotNull(viewLifecycleOwner) {
                (activity as? MainActivity)?.navigateToLoadFragment()
            }
        }
    }

    /**
     * Notifies all adapters that their data has changed
     */
    private fun notifyAdaptersChanged() {
        // A full rebind of all three lists. Adapters that are not yet set are skipped.
        categoriesAdapter?.notifyDataSetChanged()
        renderableAdapter?.notifyDataSetChanged()
        mainItemsAdapter?.notifyDataSetChanged()
    }

    /**
     * Load renderables for ar fragment by renderable item
     * @param item to load renderables by. Renderables will be loaded from the containers of that item
     */
    private fun loadRenderablesForItem(item: RenderableItem) {
        (requireActivity() as ArHost).arFragment?.loadRenderablesByIds(item.containers.map { it.assetId }.toList())
    }

    /**
     * Updates renderable list layout depending on main item type and edit mode
     * @param mainItemType New main item type
     * @param editMode New edit mode
     */
    private fun updateRenderableLayout(mainItemType: MainItemType?, editMode: EditMode?) {
        val renderables = requireView().findViewById<RecyclerView>(R.id.renderableRecyclerView)
        renderables.apply {
            // Detaching and reattaching the adapter and layout manager makes the RecyclerView drop
            // its laid-out views and bind every item again under the new span count. This is why
            // the renderable observer never calls notifyDataSetChanged itself.
            adapter = null
            layoutManager = null
            adapter = renderableAdapter
            // The grid is horizontal, so the span count is the number of rows. A non-composite
            // item outside MINUS mode gets 3 rows; a composite item or MINUS mode gets 2.
            layoutManager = GridLayoutManager(
                requireContext(),
                if (!Util.isMainItemComposite(mainItemType) && editMode != EditMode.MINUS) SPAN_COUNT_WIDE else SPAN_COUNT_NARROW,
                GridLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    /**
     * Scrolls to the selected item in the renderable list
     * @param items List of renderable items to be scrolled
     */
    private fun scrollToSelectedRenderable(items: List<RenderableItem>) {
        // Nothing is scrolled when no item is selected, when the adapter is not set, or when the
        // adapter reports -1 for the item.
        val selectedItem = items.firstOrNull { it.selected } ?: return
        val selectedItemIndex = renderableAdapter?.getIndexInList(selectedItem) ?: return
        if (selectedItemIndex != -1) {
            requireView().findViewById<RecyclerView>(R.id.renderableRecyclerView).layoutManager?.scrollToPosition(
                selectedItemIndex
            )
        }
    }

    /**
     * Shows the margin view in minus mode and hides it otherwise
     * @param editMode Current edit mode
     */
    private fun updateMarginVisibility(editMode: EditMode) {
        if (editMode == EditMode.MINUS) {
            requireView().findViewById<View>(R.id.marginView).show()
        } else {
            requireView().findViewById<View>(R.id.marginView).gone()
        }
    }

    /**
     * Show or hide remove view and cancel view
     * @param showCancel True to show cancel view, false to show remove view
     */
    private fun updateRemoveCancelVisibility(showCancel: Boolean) {
        if (showCancel) {
            requireView().findViewById<ImageView>(R.id.removeView).gone()
            requireView().findViewById<TextView>(R.id.cancelView).show()
        } else {
            requireView().findViewById<ImageView>(R.id.removeView).show()
            requireView().findViewById<TextView>(R.id.cancelView).gone()
        }
    }

    /**
     * Set up visibility of categories layout and divider layout
     * @param mainItem Current main item
     * @param editMode Current edit mode
     */
    private fun updateCategoriesVisibility(mainItem: MainItem?, editMode: EditMode?) {
        // A null mainItem gives a null type, so the categories stay visible unless the mode is
        // MINUS.
        if (mainItem?.type == MainItemType.COMPOSITE || editMode == EditMode.MINUS) {
            requireView().findViewById<LinearLayout>(R.id.categoriesLayout).hide()
            requireView().findViewById<View>(R.id.dividerLayout).hide()
        } else {
            requireView().findViewById<LinearLayout>(R.id.categoriesLayout).show()
            requireView().findViewById<View>(R.id.dividerLayout).show()
        }
    }

    /**
     * Shows the confirmation dialog for deleting the selected composite
     */
    private fun showDeleteConfirmation() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.deleteTitle))
            .setMessage(getString(R.string.deleteMessage))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(getString(R.string.deleteConfirm)) { _, _ ->
                viewModel.deleteSelectedComposite()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Row counts for the horizontal renderable grid. NARROW is used for composite items or MINUS
     * mode, WIDE otherwise.
     */
    companion object {
        const val SPAN_COUNT_NARROW = 2
        const val SPAN_COUNT_WIDE = 3
    }
}
