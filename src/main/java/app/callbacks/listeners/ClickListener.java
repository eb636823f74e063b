package app.callbacks.listeners;

import android.view.View;

/**
 * Click listener that a binding creates for a click expression. It hands each click to the binding
 * with the source id that it was created with, so one binding can route several views.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
