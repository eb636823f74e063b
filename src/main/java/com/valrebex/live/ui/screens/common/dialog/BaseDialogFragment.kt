/*
 * Base for data-bound dialog fragments that picks one of three dialog kinds in onCreateDialog. On
 * tablets it builds an AnchorDialog when the arguments name an anchor found in the activity. On
 * phones it builds a hideable BottomSheetDialog, and otherwise it uses the default dialog.
 * onCreateView inflates the subclass's layoutResId, and the background follows the same
 * phone/tablet split. Three CompositeDisposables are cleared in onPause, onDestroyView and
 * onDestroy. Subclasses register with them through the Disposable extension functions. Each
 * dismissal emits on dialogDismissedObservable.
 */
package com.valrebex.live.ui.screens.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.config.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valrebex.live.util.ui.LifecycleLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

/**
 * Base dialog class that uses generics to set up [ViewDataBinding].
 *
 * It also provides Kodein dependency injection.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment(),
    DIAware {
    override val di: DI by closestDI()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    /**
     * clear() disposes the contents but keeps the composite usable, so subscriptions can be added
     * again after the next resume or view creation.
     */
    private val pauseDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    private val destroyViewDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, so the logger sees lifecycle events from onCreate
        // on.
        lifecycle.addObserver(lifecycleLogger)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleLogger.log("onAttach")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleLogger.log("onActivityCreated")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Create DataBinding object and assign the current fragment
        // as the LifecycleOwner.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.apply {
            // Makes LiveData used in the layout follow this fragment's lifecycle.
            setLifecycleOwner(this@BaseDialogFragment)
            binding.root.setBackgroundResource(backgroundResId)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the root view's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // isAnchored is already false on phones, so the anchor branch is taken only on tablets.
        val dialog = if (isAnchored) {
            // The !! holds because isAnchored just found the view; the getter looks the view up
            // again here.
            val anchorView = findAnchorView!!
            val anchorViewPosition = anchorPosition
            val layoutParams = createAnchorLayoutParams()
            AnchorDialog(requireContext(), anchorView, anchorViewPosition, layoutParams, theme)
        } else if (isPhoneLayout) {
            BottomSheetDialog(requireContext(), theme).apply {
                // The bottom sheet view is looked up on show. skipCollapsed makes a drag down hide
                // the sheet instead of collapsing it.
                setOnShowListener {
                    (this@BaseDialogFragment.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout).apply {
                        setBackgroundResource(backgroundResId)
                        BottomSheetBehavior.from(this).apply {
                            isHideable = true
                            skipCollapsed = true
                            peekHeight = bottomSheetPeekHeight
                        }
                    }
                }
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
        // Applied to whichever of the three dialogs was built.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleLogger.log("onViewCreated")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleLogger.log("onSaveInstanceState")
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions in pauseDisposables live only from their add until the next pause.
        pauseDisposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyViewDisposables.clear()
        lifecycleLogger.log("onDestroyView")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A PublishSubject does not replay, so subscribers only see dismissals that happen after
        // they subscribe.
        dialogDismissedObservable.onNext(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleLogger.log("onDetach")
    }

    /**
     * Finds the anchor view in the activity by the id from the fragment arguments.
     * @return the anchor view, or null if there are no arguments or no such view.
     */
    private val findAnchorView: View?
        get() = arguments?.let { args ->
            val anchorViewId = args.getInt(AnchorDialog.ANCHOR_ID_KEY)
            // The id is matched against the activity's whole view hierarchy, not this dialog's
            // layout.
            activity?.findViewById<View>(anchorViewId)
        }

    /**
     * @return anchor position set in anchored dialog bundle.
     */
    private val anchorPosition: AnchorDialog.Position
        get() = arguments?.getSerializable(AnchorDialog.GRAVITY_KEY) as AnchorDialog.Position

    /**
     * Phones use the bottom-sheet background, both on the sheet container and on the binding root.
     */
    private val backgroundResId: Int
        get() = if (isPhoneLayout) ResourceIds.Drawables.bottomSheetBackground else ResourceIds.Drawables.dialogBackground

    abstract val layoutResId: Int

    private val isAnchored: Boolean
        get() = !isPhoneLayout && findAnchorView != null

    /**
     * Read from a boolean resource, so the value follows the resource qualifiers of the current
     * configuration.
     */
    val isPhoneLayout: Boolean
        get() = !resources.getBoolean(ResourceIds.Bools.isTablet)

    /**
     * Open so that subclasses can set their own initial sheet height.
     */
    open val bottomSheetPeekHeight: Int
        get() = resources.getDimension(ResourceIds.Dimens.bottomSheetPeekHeight).toInt()

    val dialogDismissedObservable: PublishSubject<Unit> = PublishSubject.create()

    /**
     * AnchorDialog copies only the width and height from these params into its window; the default
     * wraps the content.
     */
    open fun createAnchorLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    /**
     * Declared as member extensions, so they can be called only inside this class or its
     * subclasses.
     */
    fun Disposable.addToOnPause() {
        pauseDisposables.add(this)
    }

    fun Disposable.addToOnDestroy() {
        destroyDisposables.add(this)
    }

    fun Disposable.addToOnDestroyView() {
        destroyViewDisposables.add(this)
    }

    /**
     * Tagged with the concrete subclass's simple name, so log lines tell the dialogs apart.
     */
    private val lifecycleLogger = LifecycleLogger(this::class.java.simpleName)
}
