/*
 * Binds the camera models settings layout, a root FrameLayout that holds one RecyclerView, to a
 * filter adapter and a view model. Each setter records its own dirty bit (0x1 for the adapter, 0x2
 * for the view model) and asks for a rebind. Later, executeBindings takes the bits and clears them
 * under the lock. If any of the three bits is set, it reads the view model's filter list and
 * passes the list view, adapter and list to bindAdapter. No observable is registered, so a change
 * inside the view model reaches the list only when a setter or invalidateAll runs again.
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

public class CameraModelsSettingsAltBindingImpl extends CameraModelsSettingsBinding {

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
     * A view count of 2 covers the root at index 0 and the RecyclerView at index 1. The private
     * constructor reads them in that order.
     */
    public CameraModelsSettingsAltBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CameraModelsSettingsAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding observes no LiveData or observable
        // fields.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.filterList.setTag(null);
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
            // Bit 0x4 belongs to neither variable. It only makes the 0x7 checks in executeBindings
            // pass, so a full rebind reapplies the list even when neither variable changed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is never a field change to handle, so this always
        // reports no change.
        return false;
    }

    @Override
    public void setFilterAdapter(@Nullable CameraFilterAdapter filterAdapter) {
        this.filterAdapter = filterAdapter;
        synchronized (this) {
            // Adding the bit with OR keeps a pending view model bit, so if both setters run before
            // the next pass, one executeBindings handles both.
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
        // The flags are copied and zeroed in one synchronized step. A setter that runs while
        // binding is in progress then sets a fresh bit for the next pass instead of having it
        // wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields
        List listOfCameraFilter = null;
        CameraFilterAdapter filterAdapter = this.filterAdapter;
        CameraModelsSettingsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null view model leaves the list null, and that null list is still passed to
                // bindAdapter below along with the current adapter.
                if (viewModel != null) {
                    // read viewModel.filters
                    listOfCameraFilter = viewModel.getFilters();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is passed even when it is null. Any dirty bit reruns this call with both
            // current values.
            BaseDataBindingAdapterKt.bindAdapter(this.filterList, filterAdapter, listOfCameraFilter, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two ids this layout declares. Any other id leaves both fields
        // untouched and returns false.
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
