/*
 * Same behaviour as CameraFilterBindingImpl. It binds a root FrameLayout and a RecyclerView to a
 * filter adapter and a CameraFilterSettingsViewModel. The setters flag bits 0x1 and 0x2 and
 * request a rebind, and invalidateAll sets 0x4. executeBindings clears the flags under the
 * object's lock and calls bindAdapter with the adapter and the view model's filters. No LiveData
 * or observable fields are watched, so edits inside the view model appear only after a setter or
 * invalidateAll schedules another pass.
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

public class CameraFilterBindingImplAlt extends FilterSettingsBinding  {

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

    public CameraFilterBindingImplAlt(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two entries: index 0 is the root container and index 1 the filter list. No
        // includes or id-only views exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CameraFilterBindingImplAlt(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, consistent with onFieldChange ignoring every notification.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // The tag used to locate the view during mapping is cleared once the reference is held.
        this.filterList.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Ensures a first bind happens even if setAdapter and setViewModel are never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it alone satisfies the 0x7 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes the read consistent with setters that OR bits from other threads.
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
        // Accepts only the adapter and viewModel ids. Any other id returns false so the caller
        // knows it was not consumed.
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
        this.adapter = Adapter;
        // ORs in 0x1 so a viewModel change flagged earlier is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CameraFilterSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        // ORs in 0x2, keeping any adapter bit already pending.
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
        // Snapshotting and zeroing together means a setter running mid-bind sets fresh bits for
        // the next pass instead of having them cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraFilterAdapter adapter = this.adapter;
        CameraFilterSettingsViewModel viewModel = this.viewModel;
        List filters = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, filters stays null and the adapter is bound with no list.
            if (viewModel != null) {
                // read viewModel.getFilters()
                filters = viewModel.getFilters();
            }

            BaseDataBindingAdapterKt.bindAdapter(this.filterList, adapter, filters, null);
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
