/*
 * Binds a BooleanSettingsItem into a row with a title and a switch; toggling the switch writes the
 * new state into the item, then hands that same item to the listener given to the constructor.
 */
package com.valrebex.live.ui.screens.engineering.cell

import android.widget.Switch
import android.widget.TextView
import com.valrebex.live.R
import app.recycler.decor.ItemClickAdapter
import com.valrebex.live.ui.screens.engineering.BooleanSettingsItem
import com.livermor.delegateadapter.delegate.KDelegateAdapter.KViewHolder
import kotlin.reflect.KClass

class SwitchSettingCell(
    onClick: ((BooleanSettingsItem) -> Unit)
) : ItemClickAdapter<BooleanSettingsItem>(onClick) {

    override fun layoutId(): Int {
        return R.layout.cell_switch_setting
    }

    override fun itemClazz(): KClass<BooleanSettingsItem> {
        return BooleanSettingsItem::class
    }

    override fun onBind(item: BooleanSettingsItem, viewHolder: KViewHolder) {
        val view = viewHolder.containerView
        view.findViewById<TextView>(R.id.settingTitle)
            .text = item.title
        // The old listener must be cleared before isChecked is restored, or binding a recycled row
        // would fire the previous item's listener, write this value into that item and report a
        // change nobody made.
        view.findViewById<Switch>(R.id.settingSwitch)
            .setOnCheckedChangeListener(null)
        view.findViewById<Switch>(R.id.settingSwitch)
            .isChecked = item.checked
        view.findViewById<Switch>(R.id.settingSwitch)
            .setOnCheckedChangeListener { _, b ->
                item.checked = b
                itemClickListener?.invoke(item)
            }
    }
}
