package app.callbacks.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that a binding creates for a touch expression. The binding's answer tells the
 * view whether the touch was consumed.
 */
public final class TouchListener implements View.OnTouchListener {
    final TouchCallback mListener;
    final int mSourceId;

    public TouchListener(TouchCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onTouch(View callbackArg_0, MotionEvent callbackArg_1) {
        return mListener.onTouch(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface TouchCallback {
        boolean onTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1);
    }
}
