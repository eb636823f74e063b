/*
 * Drives the capture close button from a capture view model. Its visibility follows the view
 * model's recordingState LiveData (slot 0), and a click forwards to close. Dirty bits are 0x1
 * (recording state value), 0x2 (view model) and 0x4 (full rebind). executeBindings takes and
 * clears them, re-registers the LiveData, and passes true to the visibility adapter only while the
 * state equals RecordingState.IDLE. The click listener is attached only on a full rebind and reads
 * the current view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.BR;
import app.display.ViewBindingAdaptersKt;
import app.callbacks.listeners.ClickListener;

import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.screens.capture.model.RecordingState;

/**
 * Implementing ClickCallback lets the single ClickListener call back into this binding instead of
 * being a separate class.
 */
public class CaptureBindingImpl extends CaptureBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Status fields
    private long mDirtyFlags = -1;

    // Callbacks
    @Nullable
    private final View.OnClickListener closeClickListener;

    /**
     * mapBindings is asked for 1 view because the close button is the layout's root and only bound
     * view, so bindings[0] is the ImageView.
     */
    public CaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the recordingState LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[0]
        );
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new ClickListener(this, 1);
        // runs the binding expressions
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask and is the only bit that attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeRecordingState((LiveData<RecordingState>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeRecordingState(LiveData<RecordingState> recordingState, int fieldId) {
        // Only a whole-value change sets bit 0x1. Any other field id is ignored and reported as no
        // change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CaptureViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls in the 0x7 mask, so a new view model re-registers slot 0 on its
            // recordingState on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id except BR.viewModel, so unknown variables are not applied.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags together under the lock keeps a state change that arrives
        // mid-pass for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields
        LiveData<RecordingState> recordingState = null;
        RecordingState recordingStateGetValue = null;
        // model
        CaptureViewModel viewModel = this.viewModel;
        // recordingState.get() == RecordingState.IDLE
        boolean recordingStateGetComVimeoLiveUiScreensCaptureModelRecordingStateIDLE = false;

        // Any of the three bits reruns this read. For example, a new LiveData value alone gives
        // flags 0x1, which passes 0x7.
        if ((dirtyFlags & 0x7L) != 0) {


            // read viewModel != null ? viewModel.recordingState : null
            recordingState = ((viewModel != null) ? (viewModel.getRecordingState()) : (null));
            // With a null view model, recordingState is null and slot 0 follows nothing.
            updateLiveDataRegistration(0, recordingState);



                // read recordingState.getValue()
                recordingStateGetValue = ((recordingState != null) ? (recordingState.getValue()) : (null));

            // A null value, from no view model or no emission yet, leaves the flag false. IDLE
            // gives true and every other state gives false.
            if (recordingStateGetValue != null) {
                // read recordingState.get() == RecordingState.IDLE
                recordingStateGetComVimeoLiveUiScreensCaptureModelRecordingStateIDLE = (recordingStateGetValue) == (RecordingState.IDLE);
            }
        }

        // setOnClickWithDelay runs only on a full rebind, because the listener routes through
        // this.viewModel and does not need rebinding when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.setOnClickWithDelay(this.closeButton, closeClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The flag is passed straight to the visibility adapter, so only RecordingState.IDLE
            // yields true.
            ViewBindingAdaptersKt.visibility(this.closeButton, recordingStateGetComVimeoLiveUiScreensCaptureModelRecordingStateIDLE);
        }
    }

    /**
     * callbackId is not checked because closeClickListener, with id 1, is the only listener
     * created. With no view model set the click does nothing.
     */
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CaptureViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {


            viewModel.close();
        }
    }
}
