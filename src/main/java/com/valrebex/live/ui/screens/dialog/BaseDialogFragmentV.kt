/*
 * Abstract DialogFragment base whose onDestroyView override only delegates to the superclass.
 */
package com.valrebex.live.ui.screens.dialog

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragmentV : DialogFragment() {

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
