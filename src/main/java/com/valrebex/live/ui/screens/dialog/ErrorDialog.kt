/*
 * Shows a styled AlertDialog whose title resource and message are passed in the fragment
 * arguments, and reports each dismissal to an ErrorDialogListener. The companion show overloads
 * record who listens: an activity uses its supportFragmentManager and the CONTEXT owner, while a
 * fragment uses its childFragmentManager and the FRAGMENT owner. onAttach reads that owner and
 * casts either the attached context or the parent fragment. The arguments must therefore be set
 * before the dialog is attached, and showDialog sets them before calling show.
 */
package com.valrebex.live.ui.screens.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.live.core.R

private const val TITLE_RES_KEY = "KEY_TITLE_RES"

private const val MESSAGE_KEY = "KEY_MESSAGE"

private const val LISTENER_OWNER_KEY = "KEY_LISTENER_OWNER"

class ErrorDialog : VimeoBaseDialog() {

  /**
   * Assigned in onAttach and used in onDismiss.
   */
  private lateinit var listener: ErrorDialogListener

  private val message: String
    get() = requireArguments().getString(MESSAGE_KEY, "")

  /**
   * -1 means no title; onCreateDialog then uses an empty string.
   */
  private val titleRes: Int
    get() = requireArguments().getInt(TITLE_RES_KEY, -1)

  override val styleRes: Int
    get() = R.style.ErrorDialogStyle

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val listenerOwner = requireArguments().getSerializable(LISTENER_OWNER_KEY) as ListenerOwner

    // Whichever object is picked must implement ErrorDialogListener, or the cast throws.
    listener = when (listenerOwner) {
      ListenerOwner.CONTEXT -> context
      ListenerOwner.FRAGMENT -> parentFragment
    } as ErrorDialogListener
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val title = if (titleRes == -1) "" else resources.getString(titleRes)
    // The positive button has no click handler, so it only closes the dialog, and onDismiss still
    // notifies the listener.
    return AlertDialog
      .Builder(requireContext())
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(R.string.error_dialog_positive_button, null)
      .create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    listener.onErrorDialogDismiss()
  }

  interface ErrorDialogListener {

    fun onErrorDialogDismiss()

  }

  enum class ListenerOwner {
    CONTEXT,
    FRAGMENT
  }

  companion object {

    /**
     * Show error prompt to the user with activity context
     *
     * @param titleRes identifier for dialog title
     * @param activity context where prompt exists
     */
    fun show(
      titleRes: Int,
      activity: FragmentActivity,
      message: String
    ) {
      showDialog(
        ListenerOwner.CONTEXT,
        activity.supportFragmentManager,
        titleRes,
        message
      )
    }

    /**
     * Show error prompt to the user with fragment context
     *
     * @param titleRes identifier for dialog title
     * @param fragment context where prompt exists
     */
    fun show(
      titleRes: Int,
      fragment: Fragment,
      message: String
    ) {
      // The child manager makes this fragment the dialog's parentFragment, which onAttach uses for
      // the FRAGMENT owner.
      showDialog(
        ListenerOwner.FRAGMENT,
        fragment.childFragmentManager,
        titleRes,
        message
      )
    }

    private fun showDialog(
      listenerOwner: ListenerOwner,
      fragmentManager: FragmentManager,
      titleRes: Int,
      message: String
    ) {
      ErrorDialog().apply {
        // The enum is stored as a Serializable and read back with getSerializable.
        arguments = bundleOf(
          LISTENER_OWNER_KEY to listenerOwner,
          TITLE_RES_KEY to titleRes,
          MESSAGE_KEY to message
        )
      }.show(fragmentManager, "ErrorDialog")
    }

  }
}
