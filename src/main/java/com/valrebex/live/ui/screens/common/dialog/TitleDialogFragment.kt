/*
 * Adds a title bar to the overlay dialog layout by inflating the title layout into its title
 * container right after the base view is created. Setting title shows the text, or hides the text
 * view when null. updateTitleAction binds or clears the action label and its click handler. Clicks
 * on the back icon go to onTitleClick, which subclasses override. titleBinding exists only after
 * onCreateView, so title, updateTitleAction and enableActionView must not be called before then.
 */
package com.valrebex.live.ui.screens.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.valrebex.live.R
import com.valrebex.live.databinding.LayoutDialogTitleBinding
import app.databinding.OverlayBinding
import com.valrebex.live.ui.screens.common.BaseViewModel
import app.display.ActionItem
import app.display.gone
import app.display.setSingleClickListener

abstract class TitleDialogFragment<VM : BaseViewModel> : ViewModelDialogFragment<OverlayBinding, VM>() {

    private val dialogLayoutId = R.layout.overlay
    private val titleLayoutId = R.layout.layout_dialog_title

    private lateinit var titleBinding: LayoutDialogTitleBinding
    /**
     * The setter writes to the view at once, so assigning it requires titleBinding to be
     * initialized.
     */
    var title: String? = null
        set(value) {
            field = value
            updateTitleView()
        }

    /**
     * Any non-null title is shown and makes the text view visible again after an earlier null had
     * hidden it.
     */
    private fun updateTitleView() {
        title?.let {
            titleBinding.titleTextView.text = it
            titleBinding.titleTextView.visibility = View.VISIBLE
        } ?: titleBinding.titleTextView.gone()
    }

    open fun onTitleClick() {
    }

    /**
     * A null provider clears both the label and the listener, so no handler from a previous
     * provider stays attached.
     */
    fun updateTitleAction(provider: ActionItem?) {
        provider?.let {
            titleBinding.actionView.text = it.provideActionText()
            titleBinding.actionView.setSingleClickListener { provider.handleAction() }
        } ?: run {
            titleBinding.actionView.text = null
            titleBinding.actionView.setSingleClickListener(null)
        }
    }

    fun enableActionView(value: Boolean) {
        titleBinding.actionView.isEnabled = value
    }

    override val layoutResId get() = dialogLayoutId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with attachToRoot true into the base binding's title container, which exists
        // only after super.onCreateView.
        this.titleBinding = LayoutDialogTitleBinding.inflate(
            inflater,
            binding.root.findViewById<FrameLayout>(R.id.titleContainer),
            true
        )
        // Lets LiveData expressions in the title layout update with this fragment's lifecycle.
        titleBinding.lifecycleOwner = this
        // The indicator is shown only on phone layouts.
        titleBinding.indicatorView.visibility = if (isPhoneLayout) View.VISIBLE else View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.backView).setSingleClickListener { onTitleClick() }
    }
}
