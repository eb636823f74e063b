/*
 * Shows a SettingsItem's title in the action row layout and reports a tap on the whole row to the
 * listener given to the constructor.
 */
package com.valrebex.live.ui.screens.engineering.cell

import android.widget.TextView
import com.valrebex.live.R
import app.recycler.decor.ItemClickAdapter
import com.valrebex.live.ui.screens.engineering.SettingsItem
import com.livermor.delegateadapter.delegate.KDelegateAdapter.KViewHolder
import kotlin.reflect.KClass

class ActionSettingCell(clickListener: (SettingsItem) -> Unit) :
    ItemClickAdapter<SettingsItem>(clickListener) {

    override fun layoutId(): Int = R.layout.cell_action_setting

    override fun itemClazz(): KClass<SettingsItem> = SettingsItem::class

    override fun onBind(item: SettingsItem, viewHolder: KViewHolder) {
        val view = viewHolder.containerView
        view.findViewById<TextView>(R.id.settingTitle).text = item.title
        // The handler is replaced at every bind, so a recycled row reports only the item it last
        // bound; with no listener a tap does nothing.
        view.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }
}
