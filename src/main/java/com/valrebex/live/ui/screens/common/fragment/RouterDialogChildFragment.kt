/*
 * Binds this child fragment to its enclosing RouterDialogFragment during attach, so subclasses can
 * reach the dialog through parentDialog once onAttach has run.
 */
package com.valrebex.live.ui.screens.common.fragment

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.valrebex.live.ui.screens.common.BaseDataBindingFragment
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.common.dialog.RouterDialogFragment

/**
 * Provides direct access to its parent router fragment instance.
 */
abstract class RouterDialogChildFragment<B : ViewDataBinding, T : BaseViewModel> : BaseDataBindingFragment<B, T>() {
    /**
     * A direct access to the [RouterDialogFragment]
     */
    lateinit var parentDialog: RouterDialogFragment<*>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the parent is any other fragment type or absent; reading parentDialog
        // before attach throws as an uninitialized lateinit.
        parentDialog = parentFragment as? RouterDialogFragment<*>
            ?: throw IllegalStateException("Fragment must be added to RouterDialogFragment.")
    }
}
