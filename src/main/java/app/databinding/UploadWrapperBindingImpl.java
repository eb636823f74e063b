/*
 * Concrete binding for the uploadWrapper layout. It locates the container by view id, keeps the
 * view model in the inherited field and binds no expressions, so executeBindings just clears the
 * dirty flags. No fields are observed, so onFieldChange always returns false. setVariable routes
 * the viewModel id to setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.BindingIds;
import app.config.ResourceIds;

public class UploadWrapperBindingImpl extends UploadWrapperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The uploadContainer id fills slot 1, which becomes the FrameLayout passed to the
        // superclass. Slot 0 is the root, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.uploadContainer, 1);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public UploadWrapperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
    }
    private UploadWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes hasPendingBindings report true until the next executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value of another
        // type fails the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.valrebex.live.ui.screens.upload.UploadWrapperViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valrebex.live.ui.screens.upload.UploadWrapperViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
}
