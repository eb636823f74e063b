/*
 * Concrete overlay binding with no variables. mapBindings fills three slots: the root LinearLayout
 * at 0 by tag and the two FrameLayouts at 1 and 2 through the id table. executeBindings only
 * clears the dirty flags, since no view takes data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.R;

public class OverlayBindingImpl extends OverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * frameEnd maps to slot 1 and frame_start to slot 2; the root is not listed and is found by
     * its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameEnd, 1);
        sViewsWithIds.put(R.id.frame_start, 2);
    }

    private long mDirtyFlags = -1L;

    public OverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    private OverlayBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Slot 2 becomes frameStart, 0 becomes linearCenter and 1 becomes frameEnd, in the base
        // constructor's start, centre, end order.
        super(
            bindingComponent,
            root,
            0,
            (FrameLayout) bindings[2],
            (LinearLayout) bindings[0],
            (FrameLayout) bindings[1]
        );
        // Only the root carried a binding tag; the two frames were located by id.
        this.linearCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // One bit is enough here, since the only pending work is a full invalidation.
                mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
