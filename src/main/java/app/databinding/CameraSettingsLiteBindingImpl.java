/*
 * Binds the reduced camera settings layout, which has no AR switch, to a CameraSettingsViewModel.
 * It registers the model's config and filters-enabled LiveData in slots 0 and 1; their changes set
 * bits in dirtyFlags through onFieldChange, and executeBindings later consumes those bits to
 * refresh the filter name, filter visibility and the grid, light and mute checked states. User
 * input returns through one click listener on the filter view and three checked-change listeners
 * that call the matching view model handlers. After construction dirtyFlags is guarded by
 * synchronized(this), as observers, setters and the rebind pass all touch it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.config.BindingIds;
import app.callbacks.listeners.CheckedChangeListener;
import app.callbacks.listeners.ClickListener;
import app.display.ViewBindingAdaptersKt;
import app.ui.checkable.CheckableBindingsKt;
import app.ui.checkable.CheckableFrameLayout;
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel;
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter;
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig;
import com.valrebex.live.ui.widget.CheckableTextView;

public class CameraSettingsLiteBindingImpl extends CameraSettingsBinding2 implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-update bits; any nonzero value makes hasPendingBindings return true.
     */
    private long dirtyFlags;
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Listener ids: 4 for the filter click, then 1 mute, 2 light and 3 grid, which must match the
     * cases in onCheckedChanged.
     */
    @Nullable
    private final View.OnClickListener filterClickListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener muteCheckedListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener lightCheckedListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener gridCheckedListener;

    public CameraSettingsLiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are mapped: index 0 is the scroll view root and indices 4 down to 1
        // become filterView, gridView, lightView and muteView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private CameraSettingsLiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // switchArView is passed as null since this layout maps no AR switch, and no code in this
        // class touches it; the slot count 2 covers the config and filters-enabled LiveData.
        super(bindingComponent, root, 2, null, (CheckableTextView)bindings[4], (CheckableTextView)bindings[3], (CheckableTextView)bindings[2], (CheckableTextView)bindings[1]);
        // -1 is replaced by 8 in invalidateAll just below; bit 8 selects every branch of
        // executeBindings, so the first rebind writes all views.
        this.dirtyFlags = -1L;
        this.filterView.setTag((Object)null);
        this.gridView.setTag((Object)null);
        this.lightView.setTag((Object)null);
        this.scrollView = (NestedScrollView)bindings[0];
        this.scrollView.setTag((Object)null);
        this.muteView.setTag((Object)null);
        this.setRootTag(root);
        this.filterClickListener = new ClickListener(this, 4);
        this.muteCheckedListener = new CheckedChangeListener(this, 1);
        this.lightCheckedListener = new CheckedChangeListener(this, 2);
        this.gridCheckedListener = new CheckedChangeListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){ if (this.dirtyFlags != 0L) { return true; }return false;}
    }

    @Override
    public void invalidateAll() {
        // Resetting to 8 alone forces a full rebind, as 8 lies inside the 0xF, 0xD, 0xE and 0x8
        // masks.
        synchronized(this){this.dirtyFlags = 8L;}
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId,  @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than viewModel is refused with false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((CameraSettingsViewModel)variable);
        }
        else { variableSet = false; }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CameraSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 4 forces both LiveData sources to be re-read and re-registered against the new
        // model.
        synchronized(this){this.dirtyFlags |= 4L;}
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,  int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 is config, 1 is filters enabled.
        switch (localFieldId) {
            case 0:
                return onConfigChanged((LiveData<CameraSettingsConfig>)object, fieldId);
            case 1:
                return onFiltersEnabledChanged((LiveData<Boolean>)object, fieldId);
        }
        return false;
    }

    private boolean onConfigChanged(LiveData<CameraSettingsConfig> object,  int fieldId) {
        // Only _all counts; any other field id is ignored and no rebind is requested.
        if (fieldId == BindingIds._all) {
            synchronized(this){this.dirtyFlags |= 1L;}
            return true;
        }
        return false;
    }

    private boolean onFiltersEnabledChanged(LiveData<Boolean> object,  int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this){this.dirtyFlags |= 2L;}
            return true;
        }
        return false;
    }

    // Dirty bits: 1 = config, 2 = filters enabled, 4 = view model, 8 = initial binding.
    @Override
    public void executeBindings() {
        boolean muted;
        boolean lightEnabled;
        boolean gridEnabled;
        int filterNameRes;
        boolean filtersEnabled;
        long dirtyFlags;
        // Take and zero the bits together so updates raised during this pass queue another rebind
        // rather than being cleared.
        synchronized(this){dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;}
        CameraSettingsViewModel viewModel = this.viewModel;
        if (((dirtyFlags & 0xFL) != 0L)) {
            // Example: setViewModel sets bit 4; 4 & 0xD and 4 & 0xE are both nonzero, so config
            // and filters enabled are re-read, while the listener setup under 0x8 is skipped.
            if (((dirtyFlags & 0xDL) != 0L)) {
                LiveData<CameraSettingsConfig> config = null;
                CameraSettingsConfig settings = null;
                if ((viewModel != null)) { config = viewModel.getConfig(); }
                // Passing null when there is no view model or config drops any earlier observer on
                // slot 0.
                updateLiveDataRegistration(0, config);
                if ((config != null)) { settings = config.getValue(); }
                CameraFilter filter = null;
                // Without settings every toggle becomes false, and filterNameRes becomes 0 when no
                // filter is present.
                if ((settings != null)) {
                    muted = settings.getMuted();
                    lightEnabled = settings.getLightEnabled();
                    gridEnabled = settings.getGridEnabled();
                    filter = settings.getFilter();
                } else {
                    muted = false;
                    lightEnabled = false;
                    gridEnabled = false;
                }
                filterNameRes = ViewDataBinding.safeUnbox(filter != null ? filter.getNameRes() : 0);
            } else {
                filterNameRes = 0;
                muted = false;
                lightEnabled = false;
                gridEnabled = false;
            }
            if (((dirtyFlags & 0xEL) != 0L)) {
                LiveData<Boolean> enableFiltersLiveData = null;
                if ((viewModel != null)) { enableFiltersLiveData = viewModel.getEnableFiltersLiveData(); }
                updateLiveDataRegistration(1, enableFiltersLiveData);
                Boolean enabledValue = null;
                if ((enableFiltersLiveData != null)) { enabledValue = enableFiltersLiveData.getValue(); }
                // A null value unboxes to false.
                filtersEnabled = ViewDataBinding.safeUnbox(enabledValue);
            } else {
                filtersEnabled = false;
            }
        } else {
            filtersEnabled = false;
            filterNameRes = 0;
            muted = false;
            lightEnabled = false;
            gridEnabled = false;
        }
        // Only invalidateAll sets bit 8, so listeners and the filter view's unchecked state are
        // applied once per invalidation.
        if (((dirtyFlags & 0x8L) != 0L)) {
            ViewBindingAdaptersKt.setOnClickWithDelay(this.filterView, this.filterClickListener);
            CheckableBindingsKt.setChecked(this.filterView, false);
            CheckableBindingsKt.setOnCheckChangeListener(this.gridView, this.gridCheckedListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.lightView, this.lightCheckedListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.muteView, this.muteCheckedListener);
        }
        if (((dirtyFlags & 0xEL) != 0L)) {
            // In this layout only the filter view depends on filtersEnabled.
            ViewBindingAdaptersKt.visibility(this.filterView, filtersEnabled);
        }
        if (((dirtyFlags & 0xDL) != 0L)) {
            ViewBindingAdaptersKt.setFilterName(this.filterView, filterNameRes);
            CheckableBindingsKt.setChecked(this.gridView, gridEnabled);
            CheckableBindingsKt.setChecked(this.lightView, lightEnabled);
            CheckableBindingsKt.setChecked(this.muteView, muted);
        }
    }

    @Override
    public final void onClick(int sourceId,  View callbackArg0) {
        // sourceId is not checked because filterClickListener, id 4, is the only click listener
        // here; adding a second would need a switch like the one in onCheckedChanged.
        CameraSettingsViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel == null) ? false : true;
        if (viewModelNotNull) {
            viewModel.onFilterClick();
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId,  CheckableFrameLayout checkedLayout,  boolean checked) {
        boolean viewModelNotNull;
        CameraSettingsViewModel viewModel;
        // Cases follow the listener ids 1 mute, 2 light, 3 grid; nothing happens without a view
        // model.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel == null) ? false : true;
                if (viewModelNotNull) {
                    viewModel.onMuteStateChanged(checked);
                }
                return;
            case 2:
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel == null) ? false : true;
                if (viewModelNotNull) {
                    viewModel.onLightStateChanged(checked);
                }
                return;
            case 3:
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel == null) ? false : true;
                if (viewModelNotNull) {
                    viewModel.onGridStateChanged(checked);
                }
        }
    }
}
