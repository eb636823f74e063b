/*
 * Concrete settings row binding that maps the row's views into slots and otherwise does no binding
 * work: no variables, no observed fields, nothing to refresh. Its dirty flag only records whether
 * executeBindings has run since the last invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

public class SettingsRowBindingImpl extends SettingsRowBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 are found by view id, and slot 0 is the RelativeLayout root, giving the 6
        // slots passed to mapBindings.
        sViewsWithIds.put(ResourceIds.ViewIds.icon_image, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.selected_indicator, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.value_text, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.background_view, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.label_text, 5);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public SettingsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private SettingsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Arguments follow the base constructor's
        // order, so labelText comes from slot 5 and iconImage from slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (View) bindings[4]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a pass, so hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can ever mark the row dirty.
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id even though nothing is stored.
        return true;
    }
    
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
