/*
 * Concrete binding for fragment_privacy_list that only holds the recycler view. It declares no
 * variables and observes no LiveData, so a binding pass just clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleListBinding extends ListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewIds = null;

    private long dirtyFlags = -1L;

    public SimpleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, filled from the recycler view's binding tag since sViewIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
    }

    private SimpleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, as nothing is watched.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the single bit, so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing.
        boolean variableSet = true; 
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no views to write; clearing the flags is what makes hasPendingBindings
            // report false afterward.
            dirtyFlags = 0L;
        }
    }
}
