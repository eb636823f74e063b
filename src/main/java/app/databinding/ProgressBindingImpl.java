/*
 * Concrete binding for the progress layout. setLoading stores the value and sets bit 0x1, and
 * invalidateAll sets bit 0x2. On either bit, executeBindings passes the unboxed loading value to
 * the visibility adapter for the progress bar. Views are found by tag only and no fields are
 * observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.BindingIds;
import app.display.ViewBindingAdaptersKt;

public class ProgressBindingImpl extends ProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are located by id. mapBindings finds both slots, root 0 and progress bar 1,
        // through their tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;


    public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
    }
    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // value.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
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
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 mask, so the progress
                // bar is rebound.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.Boolean loading = this.loading;
        boolean loadingUnboxed = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. Example: setLoading(null) followed by a pass calls
            // visibility(progressBar, false), and setLoading(true) calls it with true.
            loadingUnboxed = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdaptersKt.visibility(this.progressBar, loadingUnboxed);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The loading row gets its flag as the item, like every list row (BaseViewHolder.bind),
        // or under the loading id; any other id returns false.
        if (BindingIds.loading == variableId || BindingIds.item == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
