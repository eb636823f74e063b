/*
 * Connects the camera models settings layout, a root FrameLayout around a single RecyclerView, to
 * a filter adapter and a view model. setFilterAdapter and setViewModel store their value, set
 * dirty bit 0x1 or 0x2, and request a rebind. On the next pass, executeBindings takes and clears
 * the bits and, if any of bits 0x1, 0x2 and 0x4 is set, passes the list view, the adapter and the
 * view model's filters to bindAdapter. The filters are read once per pass and never observed, so
 * list updates need another setter call or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;

import com.valrebex.live.ui.screens.camera_settings.CameraFilterAdapter;
import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel;
import com.valrebex.live.ui.screens.common.adapter.BaseDataBindingAdapterKt;

import java.util.List;

public class CameraModelsSettingsBindingImpl extends CameraModelsSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Status fields
    private long mDirtyFlags = -1;

    // Properties
    @NonNull
    private final FrameLayout rootFrameLayout;

    /**
     * mapBindings is asked for 2 views: bindings[0] is the root FrameLayout and bindings[1] is the
     * RecyclerView handed to the base class.
     */
    public CameraModelsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CameraModelsSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching the onFieldChange below that never reports a change.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.filterList.setTag(null);
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        // The root tag is set after both views are stored, so invalidateAll runs on a fully built
        // binding.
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
            // 0x4 is the full-rebind bit. It is inside the 0x7 mask, so the first pass after
            // construction always binds the list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no field change to react to and the result is always
        // false.
        return false;
    }

    @Override
    public void setFilterAdapter(@Nullable CameraFilterAdapter filterAdapter) {
        this.filterAdapter = filterAdapter;
        synchronized (this) {
            // If the view model was already dirty, the flags become 0x3, and one executeBindings
            // pass still runs bindAdapter only once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterAdapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CameraModelsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags inside the lock lets a setter called during this pass set a new bit,
        // which the next pass will see.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields
        List listOfCameraFilter = null;
        CameraFilterAdapter filterAdapter = this.filterAdapter;
        CameraModelsSettingsViewModel viewModel = this.viewModel;

        // The 0x7 mask means that either variable or a full rebind reloads the filters. For
        // example, dirty flags 0x1 after only an adapter change still re-read getFilters.
        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model the list stays null, and bindAdapter still receives the
                // current adapter together with that null list.
                if (viewModel != null) {
                    // read viewModel.filters
                    listOfCameraFilter = viewModel.getFilters();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BaseDataBindingAdapterKt.bindAdapter(this.filterList, filterAdapter, listOfCameraFilter, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only these two ids are handled; for any other id the method returns false and changes
        // nothing.
        if (BR.filterAdapter == variableId) {
            setFilterAdapter((com.valrebex.live.ui.screens.camera_settings.CameraFilterAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
