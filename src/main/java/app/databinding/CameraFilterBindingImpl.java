/*
 * Binds a two-view layout to a filter adapter and a CameraFilterSettingsViewModel. The root
 * FrameLayout is bindings slot 0 and the RecyclerView is slot 1. Setting either variable marks a
 * dirty bit and schedules a rebind. executeBindings then takes all bits at once and passes the
 * adapter and the view model's filter list to BaseDataBindingAdapterKt.bindAdapter. mDirtyFlags is
 * the only mutable state here, and each method that reads or writes it does so inside
 * synchronized(this). No LiveData is registered, so a change inside the view model shows only
 * after a variable is set again or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import com.valrebex.live.ui.screens.camera_settings.CameraFilterAdapter;
import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel;
import com.valrebex.live.ui.screens.common.adapter.BaseDataBindingAdapterKt;

import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class CameraFilterBindingImpl extends FilterSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout container;

    public CameraFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array. Without includes or an id map, the slots hold the
        // tagged root and the tagged list, which the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CameraFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // Clears the binding tag that mapping relied on to find this view.
        this.filterList.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the list gets its adapter even
        // if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone lies inside the 0x7 mask of
                // executeBindings, so any earlier 0x1 or 0x2 bits are not needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for ids this layout does not declare. A value
        // of the wrong type fails at the cast.
        if (BR.adapter == variableId) {
            setAdapter((CameraFilterAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CameraFilterSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable CameraFilterAdapter Adapter) {
        // Stores the adapter before flagging it, so a rebind triggered from another thread reads
        // the new value.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the @Bindable field, then schedules executeBindings.
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CameraFilterSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraFilterAdapter adapter = this.adapter;
        CameraFilterSettingsViewModel viewModel = this.viewModel;
        List filters = null;

        // 0x7 covers adapter, viewModel and full-rebind bits. With a single output, any one of
        // them rebinds the list.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model leaves filters null, and bindAdapter is still called with that
            // null list.
            if (viewModel != null) {
                // read viewModel.getFilters()
                filters = viewModel.getFilters();
            }

            BaseDataBindingAdapterKt.bindAdapter(this.filterList, adapter, filters, null);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
