/*
 * Shows the selectable items of one selection type as cells in a RecyclerView, loading each cell's
 * icons from the assets of its containers. onCreateViewHolder picks one of three holder kinds from
 * editMode and mainItemType. onBindViewHolder then turns each container into an icon Uri through
 * resolveUri, draws it with loadIcon and paints the selection background. A click on any holder
 * goes through selectCurrentItem, which redraws the whole list and passes the item to the
 * itemClick callback. The `selected` flags live on the items themselves, and unselectCurrentList
 * clears them without redrawing.
 */
package com.valrebex.live.ui.screens.model_selector.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.asset.AssetItem
import app.ar.face.AssetLoader
import app.config.ResourceIds
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.valrebex.live.ui.screens.model_selector.Util
import com.valrebex.live.ui.screens.model_selector.model.MainItemType
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import com.valrebex.live.ui.screens.model_selector.storage.EditMode

/**
 * Holds the list of items for a given selection type.
 */
internal class RenderableAdapter(
    val context: Context,
    list: MutableList<RenderableItem> = ArrayList(),
    private val itemClick: (renderableItem: RenderableItem) -> Unit
) : BaseSelectableAdapter<RenderableAdapter.ParentViewHolder, RenderableItem>(list) {

    /**
     * Built once from the constructor context and shared by every holder this adapter creates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Checked only in onCreateViewHolder, where a composite type picks the four-icon layout, so
     * changing it affects only holders created afterwards.
     */
    var mainItemType: MainItemType? = null

    // For handling holder display when item is changed in RecyclerView
    var editMode = EditMode.NONE

    // Asset file manager for accessing asset items
    private val assetManager: AssetLoader =
        AssetLoader.create(
            context,
            AssetPackManagerFactory.getInstance(context)
        )

    /**
     * ViewHolders for each type
     */
    private fun createRenderableViewHolder(parent: ViewGroup) =
        RenderableViewHolder(
            inflater.inflate(ResourceIds.layout.item_renderable, parent, false)
        )

    /**
     * Layout holding four icon slots, filled by CompositeViewHolder.setupHolder.
     */
    private fun createCompositeViewHolder(parent: ViewGroup) =
        CompositeViewHolder(
            inflater.inflate(ResourceIds.layout.item_renderable_composite, parent, false)
        )

    /**
     * Layout used for every cell while editMode is MINUS.
     */
    private fun createMinusItemViewHolder(parent: ViewGroup) =
        MinusItemViewHolder(inflater.inflate(ResourceIds.layout.item_renderable_minus, parent, false))

    /**
     * Helper method for creating consistent icon URIs from asset items
     */
    private fun resolveUri(item: AssetItem?): Uri {
        // Falls back to Uri.EMPTY when the item is null or it resolves to no icon, so callers
        // always get a non-null Uri; loadIcon then shows the placeholder.
        var icon: Uri? = null

        item?.let {
            icon = it.resolveIconUri(assetManager)
        }

        return icon ?: Uri.EMPTY
    }

    /**
     * Helper method for creating consistent background styles
     */
    private fun applySelectionBackground(holder: ParentViewHolder, item: RenderableItem) {
        val parentLayout = holder.parentLayout
        // When selected, the selected drawable is set and, if it is a GradientDrawable, tinted
        // with the selected colour; any other drawable type keeps its own colour.
        if (item.selected) {
            parentLayout.setBackgroundResource(ResourceIds.drawable.bg_renderable_selected)
            val myColor: Int = context.getColor(ResourceIds.color.renderable_selected)
            val shapeDrawable = parentLayout.background as? GradientDrawable
            shapeDrawable?.setColor(myColor)
        } else {
            // The transparent colour is replaced at once by the unselected drawable on the next
            // line.
            parentLayout.setBackgroundColor(Color.TRANSPARENT)
            parentLayout.setBackgroundResource(ResourceIds.drawable.bg_renderable_unselected)
        }
    }

    /**
     * View binding methods for each view holder type
     */
    private fun bindRenderableIcon(holder: RenderableViewHolder, containers: List<AssetItem>) {
        // Only the first container is shown; an empty list gives Uri.EMPTY and so the placeholder.
        loadIcon(resolveUri(containers.firstOrNull()), holder.image)
    }

    private fun bindCompositeIcons(holder: CompositeViewHolder, containers: List<AssetItem>) {
        // One Uri per container, in order, so the count of containers decides how many of the four
        // slots are shown.
        val uris = containers.map { resolveUri(it) }
        holder.setupHolder(uris)
    }

    private fun bindMinusItemIcon(holder: MinusItemViewHolder, containers: List<AssetItem>) {
        val icon = resolveUri(containers.firstOrNull())
        holder.setupHolder(icon)
    }

    /**
     * Main binding method that delegates to the appropriate bind method based on holder type
     */
    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        val item = list[position]
        // A holder that is none of the three subclasses is left unbound.
        when (holder) {
            is RenderableViewHolder -> {
                bindRenderableIcon(holder, item.containers.toList())
                // Unlike the other two kinds, an unselected single-icon cell only gets a
                // transparent background, not the unselected drawable.
                applyRenderableBackground(holder, item)
            }
            is CompositeViewHolder -> {
                bindCompositeIcons(holder, item.containers.toList())
                applySelectionBackground(holder, item)
            }
            is MinusItemViewHolder -> {
                bindMinusItemIcon(holder, item.containers.toList())
                applySelectionBackground(holder, item)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun getIndexInList(item: RenderableItem) = list.indexOf(item)

    /**
     * viewType is not consulted; the kind comes from adapter state when the holder is created, and
     * MINUS mode wins over the composite check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return when {
            editMode == EditMode.MINUS -> createMinusItemViewHolder(parent)
            Util.isMainItemComposite(mainItemType) -> createCompositeViewHolder(parent)
            else -> createRenderableViewHolder(parent)
        }
    }

    inner class RenderableViewHolder(itemView: View) : ParentViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(ResourceIds.id.renderableIcon)

        init {
            itemView.setOnClickListener(this)
        }
    }

    inner class CompositeViewHolder(itemView: View) : ParentViewHolder(itemView) { // Binding for model view containers
        private val icons: List<ImageView>
        private lateinit var iconsUris: List<Uri>

        init {
            icons = listOf(
                itemView.findViewById(ResourceIds.id.renderableIcon0),
                itemView.findViewById(ResourceIds.id.renderableIcon1),
                itemView.findViewById(ResourceIds.id.renderableIcon2),
                itemView.findViewById(ResourceIds.id.renderableIcon3)
            )
            itemView.setOnClickListener(this)
        }

        /**
         * imageIndex picks the slot and iconIndex the Uri, so a Uri can be placed in a slot with a
         * different index.
         */
        private fun showIcon(imageIndex: Int, iconIndex: Int) {
            val uri = iconsUris[iconIndex]
            val icon = icons[imageIndex]
            loadIcon(uri, icon)
            icon.visibility = View.VISIBLE
        }

        fun setupHolder(iconsPaths: List<Uri>) {
            // Stored before any showIcon call, because showIcon reads from this list.
            iconsUris = iconsPaths

            // Every slot is hidden first, so slots left from an earlier bind stay hidden unless
            // shown again.
            icons.forEach { it.visibility = View.GONE }

            when (iconsPaths.size) {
                1 -> showIcon(0, 0)
                2 -> {
                    showIcon(0, 0)
                    showIcon(1, 1)
                }
                3 -> {
                    showIcon(0, 0)
                    showIcon(1, 1)
                    // With three icons, the third Uri goes into the fourth slot and the third slot
                    // stays hidden.
                    showIcon(3, 2)
                }
                else -> {
                    // Reached for zero or four or more Uris: zero leaves every slot hidden, and
                    // with five Uris only the first four are shown.
                    iconsPaths.forEachIndexed { index, _ ->
                        if (index < 4) {
                            showIcon(index, index)
                        }
                    }
                }
            }
        }
    }

    inner class MinusItemViewHolder(itemView: View) : ParentViewHolder(itemView) {
        private val image: ImageView

        init {
            image = itemView.findViewById(ResourceIds.id.renderableIcon)
            itemView.setOnClickListener(this)
        }

        fun setupHolder(iconRes: Uri?) {
            // A null Uri leaves whatever image the view already had.
            iconRes?.let { loadIcon(it, image) }
        }
    }

    open inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val parentLayout: View = itemView.findViewById(ResourceIds.id.renderableParentItemLayout)

        /**
         * Shared by all three holder kinds, each of which registers itself as the click listener
         * in its init block.
         */
        override fun onClick(v: View?) {
            try {
                selectCurrentItem(list[adapterPosition])
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    override fun selectCurrentItem(item: RenderableItem) {
        // The whole list is redrawn before the callback runs, so any change to `selected` the
        // callback makes is not covered by this refresh.
        notifyDataSetChanged()
        itemClick(item)
    }

    override fun unselectCurrentList() {
        // Only the flags are cleared; the views stay as drawn until the adapter is notified.
        list.forEach { it.selected = false }
    }

    /**
     * Helper method for loading icons consistently
     */
    private fun loadIcon(uri: Uri, imageView: ImageView) {
        try {
            val path = uri.lastPathSegment
            // A last path segment that is the text "null", empty or missing, or an empty Uri, is
            // treated as having no icon.
            if (path == NULL_VALUE || uri == Uri.EMPTY || path.isNullOrEmpty()) {
                imageView.setImageResource(ResourceIds.drawable.ic_renderable_placeholder)
                return
            }

            // The placeholder is passed along too, so the loader has an image to show for this
            // view.
            assetManager.loadImage(
                imageView,
                uri,
                ResourceIds.drawable.ic_renderable_placeholder
            )
        } catch (t: Exception) {
            // Any failure while loading shows the placeholder instead of leaving the view as it
            // was.
            imageView.setImageResource(ResourceIds.drawable.ic_renderable_placeholder)
        }
    }

    /**
     * Helper method for creating consistent background styles for renderables
     */
    private fun applyRenderableBackground(holder: ParentViewHolder, item: RenderableItem) {
        val parentLayout = holder.parentLayout
        if (item.selected) {
            parentLayout.setBackgroundResource(ResourceIds.drawable.bg_renderable_selected)
            val myColor: Int = context.getColor(ResourceIds.color.renderable_selected)
            val shapeDrawable = parentLayout.background as? GradientDrawable
            shapeDrawable?.setColor(myColor)
        } else {
            parentLayout.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Constants
     */
    companion object {
        const val NULL_VALUE = "null"
    }
}
