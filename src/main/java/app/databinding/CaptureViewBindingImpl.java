/*
 * Binds the capture screen layout to a CaptureViewModel. mapBindings fills ten slots: eight come
 * from the id table, while the root and the live button come from layout tags. The binding is
 * itself the callback for one click listener and one touch listener, both built once in the
 * constructor. The click calls continueSubscriptionAction on whatever view model is current when
 * it fires, and touches on the root are consumed. The listeners are attached only on a full
 * invalidation (bit 2). Setting a view model sets only bit 1, which changes no view; it works
 * because onClick reads the field at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

import app.config.BR;
import app.config.R;
import app.display.ViewBindingAdaptersKt;
import app.callbacks.listeners.ClickListener;
import app.callbacks.listeners.TouchListener;

public class CaptureViewBindingImpl extends CaptureViewBinding implements ClickListener.ClickCallback, TouchListener.TouchCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are not listed and are
     * found through tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.captureDownloadLayout, 2);
        sViewsWithIds.put(R.id.captureDescriptionLayout, 3);
        sViewsWithIds.put(R.id.captureCountdownLayout, 4);
        sViewsWithIds.put(R.id.captureContinueLayout, 5);
        sViewsWithIds.put(R.id.captureControls, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.radio_button_month, 8);
        sViewsWithIds.put(R.id.radio_button_year, 9);
    }
    // listeners
    @Nullable
    private final View.OnClickListener onClickViewModelContinueSubscriptionAction;
    /**
     * Both listeners hold this binding as their callback and are reused on every rebind rather
     * than recreated.
     */
    @Nullable
    private final View.OnTouchListener onTouchViewModelSubscribeToLive;

    private long mDirtyFlags = -1L;

    public CaptureViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
        );
    }

    private CaptureViewBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (LinearLayout) bindings[6],
            (FrameLayout) bindings[5],
            (FrameLayout) bindings[4],
            (Button) bindings[1],
            (FrameLayout) bindings[2],
            (ImageView) bindings[3],
            (ConstraintLayout) bindings[0],
            (MaterialRadioButton) bindings[8],
            (MaterialRadioButton) bindings[9],
            (RadioGroup) bindings[7]
        );
        this.liveButton.setTag(null);
        this.touchTarget.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickViewModelContinueSubscriptionAction = new ClickListener(this, 2);
        // Source ids 1 and 2 tell the callbacks apart, though onClick and onTouch here ignore the
        // id because each serves one listener.
        this.onTouchViewModelSubscribeToLive = new TouchListener(this, 1);
        // Runs after the listeners are built, because the first executeBindings attaches those
        // fields.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CaptureViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only bit 1 is set, and executeBindings tests bit 2, so a new view model leaves the
            // listeners as they are.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // consumes every touch on the target view
    @Override
    public final boolean onTouch(int sourceId,android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        return true;
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        CaptureViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.continueSubscriptionAction();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full pass, the only case in which the listeners are attached.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock so that changes made during binding
            // schedule a new pass.
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2L) != 0) {

            // The live button gets its click handler through the project's setOnClickWithDelay
            // adapter, not setOnClickListener.
            ViewBindingAdaptersKt.setOnClickWithDelay(this.liveButton, this.onClickViewModelContinueSubscriptionAction);
            this.touchTarget.setOnTouchListener(this.onTouchViewModelSubscribeToLive);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids report false.
        if (BR.viewModel == variableId) {
            setViewModel((com.valrebex.live.ui.screens.capture.CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
