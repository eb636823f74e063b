/*
 * Shows a dialog whose window sits beside an anchor view, on a side chosen by Position and the
 * current screen orientation. onStart registers a layout-change listener on the anchor and sizes
 * the window from the given layout params. It then posts the first placement to the decor view,
 * and every later layout change of the anchor places the window again. onStop removes the
 * listener. The companion's bundle stores the anchor's view id and position as arguments, which
 * BaseDialogFragment reads back to build this dialog.
 */
package com.valrebex.live.ui.screens.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.config.ResourceIds
import app.display.ScreenOrientation
import app.display.getDimensionPixels
import androidx.annotation.StyleRes
import kotlin.math.max

/**
 * A custom dialog able to be displayed around an anchor view.
 *
 * The display is customized by setting the [Position] and
 * using the given layout params for the dialog window.
 *
 * Use [BaseDialogFragment] if adding anchor behavior to a [DialogFragment].
 */
class AnchorDialog(
    context: Context,
    private val anchorView: View,
    private val position: Position?,
    private val layoutParams: ViewGroup.LayoutParams,
    @StyleRes themeResId: Int,
) : Dialog(context, themeResId) {

    /**
     * Kept in a field so that onStop can remove the same instance that onStart added.
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // v is the anchor view itself, because the listener is only registered on anchorView.
            positionAroundAnchor(v)
        }
    }

    private fun setDialogPosition(anchorView: View, layoutParams: ViewGroup.LayoutParams) {
        window?.attributes?.apply {
            // With TOP|START gravity, attributes.x and y are offsets from the top-left corner,
            // which positionAroundAnchor relies on.
            gravity = Gravity.TOP or Gravity.START
            width = layoutParams.width
            height = layoutParams.height
            // Posted so that placement runs after layout, when the decorView width and height used
            // by positionAroundAnchor are known.
            window?.decorView?.post { positionAroundAnchor(anchorView) }
        }
    }

    internal fun positionAroundAnchor(anchorView: View) {
        // With no position the window keeps the place its gravity gives it.
        position ?: return

        val location = IntArray(2)

        anchorView.getLocationOnScreen(location)
        // x and y are the anchor's center in screen coordinates.
        val x = location[0] + anchorView.width / 2
        val y = location[1] + anchorView.height / 2

        val defaultMargin = context.getDimensionPixels(ResourceIds.Dimens.anchorDialogOffset)
        val margin = context.getDimensionPixels(ResourceIds.Dimens.anchorDialogScreenMargin)

        window?.let { window ->
            when (position) {
                // TOP_RIGHT puts the window above the anchor center in portrait and to its left in
                // landscape, centered on the other axis. For example, center x 500 and decor width
                // 300 with margin 16 give x = max(350, 16) = 350.
                Position.TOP_RIGHT -> when (window.context.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        window.attributes.x = max(x - window.decorView.width / 2, margin)
                        // The clamp keeps the window at least margin from the top. For example, y
                        // 100, height 400 and defaultMargin 8 give max(-308, margin) = margin.
                        window.attributes.y = max(y - window.decorView.height - defaultMargin, margin)
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        window.attributes.x = max(x - window.decorView.width - defaultMargin, margin)
                        window.attributes.y = max(y - window.decorView.height / 2, margin)
                    }
                    else -> ScreenOrientation.PORTRAIT
                }

                // BOTTOM_LEFT puts the window below the anchor center in portrait and to its right
                // in landscape. The offset that grows away from the anchor has no max clamp.
                Position.BOTTOM_LEFT -> when (window.context.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        window.attributes.x = max(x - window.decorView.width / 2, margin)
                        window.attributes.y = y + defaultMargin
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        window.attributes.x = x + defaultMargin
                        window.attributes.y = max(y - window.decorView.height / 2, margin)
                    }
                    else -> ScreenOrientation.PORTRAIT
                }
            }

            // Pushes the changed attributes to the window that is already attached.
            window.windowManager.updateViewLayout(window.decorView, window.attributes)
        }
    }

    /**
     * Moves the anchor dialog to the top of the screen when in landscape orientation.
     */
    fun moveTop(anchorView: View) {
        val location = IntArray(2)

        anchorView.getLocationOnScreen(location)

        window?.let { window ->
            if (window.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape only y changes, so the window moves to the top edge and x stays
                // where it was.
                window.attributes.y = 0
            }
            window.windowManager.updateViewLayout(window.decorView, window.attributes)
        }
    }

    override fun onStart() {
        super.onStart()
        // Added before the first placement, so anchor moves are tracked from the start until
        // onStop.
        anchorView.addOnLayoutChangeListener(layoutChangeListener)
        setDialogPosition(anchorView, layoutParams)
    }

    override fun onStop() {
        super.onStop()
        anchorView.removeOnLayoutChangeListener(layoutChangeListener)
    }

    enum class Position {
        BOTTOM_LEFT,
        TOP_RIGHT
    }

    companion object {
        /**
         * BaseDialogFragment reads arguments with these same keys.
         */
        const val ANCHOR_ID_KEY = "anchorViewId"
        const val GRAVITY_KEY = "anchorViewGravity"

        /**
         * Only the anchor's id is stored, so the view must be found by the activity's findViewById
         * when the dialog is created.
         */
        @JvmStatic
        fun bundle(view: View, position: Position) = Bundle().apply {
            putInt(ANCHOR_ID_KEY, view.id)
            putSerializable(GRAVITY_KEY, position)
        }
    }
}
