/*
 * Concrete binding for the editTexts layout. It locates its three edit texts by view id and has no
 * bound variables or observed fields. executeBindings therefore only clears the dirty flag, and
 * onFieldChange always returns false. The root layout is the one view found by tag, and its tag is
 * cleared after mapping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

public class EditTextsBindingImpl extends EditTextsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root layout, found by tag; these three ids fill slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.titleTextView, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.urlTextView, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.keyTextView, 3);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;


    public EditTextsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }
    private EditTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by index: slot 3 (keyTextView) becomes descriptionInput, slot 1
        // (titleTextView) becomes titleInput and slot 2 (urlTextView) becomes tagsInput. The 0
        // means no fields are observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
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
                mDirtyFlags = 0x1L;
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
        return true;
    }
}
