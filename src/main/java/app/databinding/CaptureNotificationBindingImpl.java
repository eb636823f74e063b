/*
 * Binds the capture notification layout: a root FrameLayout plus a notification view located by
 * its id. The view model can be stored through setViewModel or setVariable, but no binding
 * expression reads it. Because of this, executeBindings only clears the dirty flags and no view is
 * ever updated from the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.widget.CaptureNotificationView;

public class CaptureNotificationBindingImpl extends CaptureNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This maps the notification view's id to index 1, so mapBindings places it in
        // bindings[1]. The root takes index 0.
        sViewsWithIds.put(R.id.captureNotificationView, 1);
    }

    // Status fields
    private long mDirtyFlags = -1;

    // Properties
    @NonNull
    private final FrameLayout rootFrameLayout;

    public CaptureNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A view count of 2 holds the root FrameLayout and the notification view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CaptureNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no LiveData slot is registered and onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
                , (CaptureNotificationView) bindings[1]
        );
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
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
            // The 0x2 bit only makes hasPendingBindings return true until executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable CaptureViewModel viewModel) {
        // This stores the reference without setting a dirty bit, notifying, or requesting a
        // rebind, so nothing visible changes.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        // No expression depends on the flags, so clearing them is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel.
        if (BR.viewModel == variableId) {
            setViewModel((com.valrebex.live.ui.screens.capture.CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
