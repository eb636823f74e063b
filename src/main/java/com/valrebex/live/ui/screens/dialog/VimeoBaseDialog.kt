package com.valrebex.live.ui.screens.dialog

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager

/**
 * Common interface for top level dialogs.
 */
abstract class VimeoBaseDialog : BaseDialogFragmentV() {

  abstract val styleRes: Int

  @CallSuper
  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Custom implementation for showing top level dialogs
   */
  override fun show(manager: FragmentManager, tag: String?) {
    // A plain commit throws if the manager has already saved its state.
    val ft = manager.beginTransaction()
    ft.add(this, tag)
    ft.commit()
  }

}
