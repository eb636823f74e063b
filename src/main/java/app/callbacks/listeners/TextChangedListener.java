/*
 * Passes each text change on to a TextChangedCallback, putting the source id fixed at construction
 * in front of the arguments, so one callback can serve several listeners and tell them apart.
 */
package app.callbacks.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text listener that a binding creates for an onTextChanged expression.
 */
public final class TextChangedListener implements TextViewBindingAdapter.OnTextChanged {
    final TextChangedCallback mListener;
    final int mSourceId;

    public TextChangedListener(TextChangedCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // The text and the start, before and count ints go on in the order they arrived.
        mListener.onTextChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface TextChangedCallback {
        void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
