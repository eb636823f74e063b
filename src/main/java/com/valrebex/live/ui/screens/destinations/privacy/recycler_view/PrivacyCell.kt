/*
 * Binds one privacy option row: a radio button with the title, plus a password field shown only
 * when the item is checked and asks for a password. Checking a row forwards the item to the click
 * listener. The shared showPasswordPending flag then carries over to the next bind of a password
 * row, which opens the keyboard on the field. Password edits are validated on each change and
 * passed on whether they are valid or not.
 */
package com.valrebex.live.ui.screens.destinations.privacy.recycler_view

import android.view.View
import android.widget.RadioButton
import app.live.core.R
import live.api.sharing.SharePlatform
import app.recycler.decor.ItemClickAdapter
import app.display.hideKeyboard
import app.display.showKeyboard
import com.livermor.delegateadapter.delegate.KDelegateAdapter
import com.valrebex.live.ui.screens.destinations.privacy.domain.PrivacyPasswordValidator
import com.valrebex.live.ui.widget.PasswordEditText
import kotlin.reflect.KClass

class PrivacyCell(
    clickListener: (PrivacyItem) -> Unit,
    private val passwordChangedListener: (String) -> Unit,
    private val uiProvider: SharePlatform
) : ItemClickAdapter<PrivacyItem>(clickListener) {

    override fun layoutId() = R.layout.cell_privacy

    override fun itemClazz(): KClass<PrivacyItem> = PrivacyItem::class

    /**
     * One flag for the whole adapter, not one per row. It is set by onItemChecked and cleared only
     * when a password row is bound.
     */
    private var showPasswordPending = false

    override fun onBind(item: PrivacyItem, viewHolder: KDelegateAdapter.KViewHolder) {
        with(viewHolder.itemView) {
            val radioButtonId = R.id.radioButton
            val passwordInputLayoutId = R.id.passwordInputLayout

            findViewById<RadioButton>(radioButtonId).text = item.title

            // Detached before setting isChecked, so the state change made here doesn't call
            // onItemChecked and fire the click listener again.
            findViewById<RadioButton>(radioButtonId).setOnCheckedChangeListener(null)
            findViewById<RadioButton>(radioButtonId).isChecked = item.checked
            findViewById<RadioButton>(radioButtonId).setOnCheckedChangeListener { _, _ ->
                onItemChecked(findViewById<PasswordEditText>(passwordInputLayoutId).passwordEditText, item)
            }

            findViewById<PasswordEditText>(passwordInputLayoutId).apply {
                visibility = if (item.checked && item.showPassword) View.VISIBLE else View.GONE
            }
            findViewById<PasswordEditText>(passwordInputLayoutId).label = uiProvider.packageName
            findViewById<PasswordEditText>(passwordInputLayoutId)
                .setPasswordChangedListener { str ->
                    if (!PrivacyPasswordValidator.isPasswordValid(str)) {
                        findViewById<PasswordEditText>(passwordInputLayoutId).setErrorState(uiProvider.mimeType)
                    } else {
                        findViewById<PasswordEditText>(passwordInputLayoutId).resetState()
                    }
                    passwordChangedListener.invoke(str)
                }

            if (item.showPassword) {
                findViewById<PasswordEditText>(passwordInputLayoutId).password = item.password
                // For example, tapping a password row sets the flag, the list is rebuilt with that
                // row checked, and this bind opens the keyboard.
                if (showPasswordPending) {
                    findViewById<PasswordEditText>(passwordInputLayoutId).passwordEditText.showKeyboard()
                }
                showPasswordPending = false
            }
        }
    }

    // region internal
    internal fun onItemChecked(
        editText: View,
        item: PrivacyItem
    ) {
        itemClickListener?.invoke(item)
        if (item.showPassword) {
            showPasswordPending = true
        } else {
            // Choosing a row without a password hides any keyboard still open from the password
            // field.
            editText.hideKeyboard()
        }
    }
    // endregion
}
