/*
 * Turns each check change of a CheckableFrameLayout into one call on a CheckedChangeCallback,
 * adding the source id fixed at construction, so a callback shared by several listeners can tell
 * which one fired.
 */
package app.callbacks.listeners;

import app.ui.checkable.CheckableFrameLayout;

/**
 * Check listener that a binding creates for an onCheckChanged expression on a
 * CheckableFrameLayout.
 */
public final class CheckedChangeListener implements CheckableFrameLayout.CheckedChangeListener {
    final CheckedChangeCallback mListener;
    final int mSourceId;

    public CheckedChangeListener(CheckedChangeCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CheckableFrameLayout callbackArg_0, boolean callbackArg_1) {
        // The layout and its new checked state pass through unchanged.
        mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface CheckedChangeCallback {
        void onCheckedChanged(int sourceId, CheckableFrameLayout callbackArg_0, boolean callbackArg_1);
    }
}
