/*
 * Shows an AlertDialog built from an AlertConfig and reports button clicks back to the fragment
 * that asked for it. newInstance stores the config as a parcelable argument, records the caller as
 * target fragment and copies the cancelable flag. onCreateDialog later reads the config back and
 * adds the title, message and each button only when that value is non-null. Each button click goes
 * through notifyTargetFragment, which calls onAlertButtonClick with this fragment's tag and the
 * ButtonType, but only when the target implements AlertButtonListener.
 */
package com.valrebex.live.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.alert.AlertButtonListener
import app.alert.AlertConfig
import app.alert.ButtonType

/**
 * Fragment which displays an [AlertDialog]
 */
class AlertDialogFragment : DialogFragment() {

    companion object {

        /**
         * Bundle key under which newInstance stores the AlertConfig and onCreateDialog reads it
         * back, so both must use the same key.
         */
        private const val ARGS_KEY = "KEY_ARGS"

        /**
         * Create a new [DialogFragment]
         *
         * @param callingFragment item to be notified when a dialog button is clicked
         * @param dialogArgs configuration settings for the [AlertDialogFragment] to be created
         *
         * @return [DialogFragment]
         */
        internal fun newInstance(callingFragment: Fragment? = null, dialogArgs: AlertConfig): DialogFragment {
            val fragment = AlertDialogFragment()
            val args = Bundle()
            args.putParcelable(ARGS_KEY, dialogArgs)
            fragment.arguments = args
            // With a null caller no target is set, so button clicks reach no listener.
            fragment.setTargetFragment(callingFragment, 0)
            fragment.isCancelable = dialogArgs.isCancelable
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Precondition: the fragment was created through newInstance, otherwise the stored config
        // is missing and the !! throws.
        val arguments: AlertConfig = requireArguments().getParcelable(ARGS_KEY)!!
        val title = arguments.title
        if (title != null) {
            builder.setTitle(title)
        }
        val message = arguments.message
        if (message != null) {
            builder.setMessage(message)
        }
        val positiveText = arguments.positiveButtonText
        if (positiveText != null) {
            builder.setPositiveButton(positiveText) { _: DialogInterface, _: Int ->
                notifyTargetFragment(ButtonType.POSITIVE)
            }
        }
        val negativeText = arguments.negativeButtonText
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _: DialogInterface, _: Int ->
                notifyTargetFragment(ButtonType.NEGATIVE)
            }
        }
        return builder.create()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun notifyTargetFragment(type: ButtonType) {
        val targetFragment = targetFragment
        if (targetFragment is AlertButtonListener) {
            // Requires the dialog to have been shown with a tag, since tag!! throws when it is
            // null.
            targetFragment.onAlertButtonClick(tag!!, type)
        }
    }
}
