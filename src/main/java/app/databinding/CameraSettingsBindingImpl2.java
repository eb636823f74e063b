/*
 * Binds the full camera settings layout, AR switch included, to a CameraSettingsViewModel in both
 * directions. Reads flow from the model's config and filters-enabled LiveData through LiveData
 * registrations into onFieldChange, which sets bits in dirtyFlags; executeBindings later snapshots
 * those bits and rewrites only the views whose inputs changed. Writes flow back through click and
 * checked-change listeners, each created with a source id that onClick or onCheckedChanged switch
 * on to call the view model. dirtyFlags is shared between the observer callbacks, the setters and
 * the rebind pass, so after construction it is read and written under synchronized(this).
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

public class CameraSettingsBindingImpl2 extends CameraSettingsBinding2 implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit set of pending updates; any nonzero value makes hasPendingBindings report true.
     */
    private long dirtyFlags;
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Each listener below is built once in the constructor with a source id: 5 and 4 are handled
     * in onClick, 1 to 3 in onCheckedChanged.
     */
    @Nullable
    private final View.OnClickListener switchArClickListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener gridCheckedListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener muteCheckedListener;
    @Nullable
    private final View.OnClickListener filterClickListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener lightCheckedListener;

    public CameraSettingsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped, indices 0 to 5: index 0 is the NestedScrollView root and
        // indices 5 down to 1 fill switchArView, filterView, gridView, lightView and muteView in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private CameraSettingsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves LiveData slots 0 (config) and 1 (filters enabled) used by
        // updateLiveDataRegistration and onFieldChange; registering a third LiveData would require
        // raising it.
        super(bindingComponent, root, 2, (CheckableTextView)bindings[5], (CheckableTextView)bindings[4], (CheckableTextView)bindings[3], (CheckableTextView)bindings[2], (CheckableTextView)bindings[1]);
        // Starting at -1 sets every bit, but invalidateAll below overwrites it with 8; since 8
        // falls inside every mask executeBindings tests, the first pass still computes and writes
        // all views.
        this.dirtyFlags = -1L;
        // Each mapped view's tag is cleared once the view has been located.
        this.switchArView.setTag((Object)null);
        this.filterView.setTag((Object)null);
        this.gridView.setTag((Object)null);
        this.lightView.setTag((Object)null);
        this.scrollView = (NestedScrollView)bindings[0];
        this.scrollView.setTag((Object)null);
        this.muteView.setTag((Object)null);
        this.setRootTag(root);
        // These ids must stay in step with the switch cases in onClick and onCheckedChanged;
        // changing one side alone silently drops that event.
        this.switchArClickListener = new ClickListener(this, 5);
        this.gridCheckedListener = new CheckedChangeListener(this, 3);
        this.muteCheckedListener = new CheckedChangeListener(this, 1);
        this.filterClickListener = new ClickListener(this, 4);
        this.lightCheckedListener = new CheckedChangeListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){ if (this.dirtyFlags != 0L) { return true; }return false;}
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags: bit 8 alone is enough because it selects every
        // branch in executeBindings.
        synchronized(this){this.dirtyFlags = 8L;}
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId,  @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not consumed.
        if (BindingIds.viewModel == variableId) {
            setViewModel((CameraSettingsViewModel)variable);
        }
        else { variableSet = false; }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CameraSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 4 lies in both the 0xD and 0xE masks, so a new view model re-reads and re-registers
        // both LiveData sources.
        synchronized(this){this.dirtyFlags |= 4L;}
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,  int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 for config, 1 for
        // filters enabled; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onConfigChanged((LiveData<CameraSettingsConfig>)object, fieldId);
            case 1:
                return onFiltersEnabledChanged((LiveData<Boolean>)object, fieldId);
        }
        return false;
    }

    private boolean onConfigChanged(LiveData<CameraSettingsConfig> object,  int fieldId) {
        // Only a whole-object change (_all) marks the config dirty; returning true lets the base
        // class schedule a rebind.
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
        boolean lightEnabled;
        int filterNameRes;
        boolean muted;
        boolean gridEnabled;
        boolean filtersEnabled;
        long dirtyFlags;
        // Snapshot and clear under the lock so a LiveData change arriving during this pass sets
        // fresh bits and triggers another rebind instead of being wiped.
        synchronized(this){dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;}
        CameraSettingsViewModel viewModel = this.viewModel;
        // 0xF covers all four bits; the inner masks pick inputs: 0xD is config, view model or
        // initial, and 0xE is filters enabled, view model or initial.
        if (((dirtyFlags & 0xFL) != 0L)) {
            // Example: a config emission sets only bit 1, so 1 & 0xD is nonzero and the settings
            // are re-read, while 1 & 0xE is 0 and both the filters-enabled read and the visibility
            // writes are skipped.
            if (((dirtyFlags & 0xDL) != 0L)) {
                LiveData<CameraSettingsConfig> config = null;
                CameraSettingsConfig settings = null;
                if ((viewModel != null)) { config = viewModel.getConfig(); }
                // Called even with a null config, so a cleared or replaced view model releases the
                // observer on its earlier LiveData.
                updateLiveDataRegistration(0, config);
                if ((config != null)) { settings = config.getValue(); }
                CameraFilter filter = null;
                // With no view model, config or value, all three toggles fall back to false.
                if ((settings != null)) {
                    lightEnabled = settings.getLightEnabled();
                    muted = settings.getMuted();
                    gridEnabled = settings.getGridEnabled();
                    filter = settings.getFilter();
                } else {
                    lightEnabled = false;
                    muted = false;
                    gridEnabled = false;
                }
                // filterNameRes is 0 when no filter is set.
                filterNameRes = ViewDataBinding.safeUnbox(filter != null ? filter.getNameRes() : 0);
            } else {
                filterNameRes = 0;
                lightEnabled = false;
                muted = false;
                gridEnabled = false;
            }
            if (((dirtyFlags & 0xEL) != 0L)) {
                LiveData<Boolean> enableFiltersLiveData = null;
                if ((viewModel != null)) { enableFiltersLiveData = viewModel.getEnableFiltersLiveData(); }
                updateLiveDataRegistration(1, enableFiltersLiveData);
                Boolean enabledValue = null;
                if ((enableFiltersLiveData != null)) { enabledValue = enableFiltersLiveData.getValue(); }
                // safeUnbox maps a null value to false, so the filter and AR views receive false
                // until the model publishes true.
                filtersEnabled = ViewDataBinding.safeUnbox(enabledValue);
            } else {
                filtersEnabled = false;
            }
        } else {
            filtersEnabled = false;
            filterNameRes = 0;
            lightEnabled = false;
            muted = false;
            gridEnabled = false;
        }
        // Bit 8 is set only by invalidateAll, so listeners are attached and the AR and filter
        // views unchecked once per invalidation, not on each data change.
        if (((dirtyFlags & 0x8L) != 0L)) {
            ViewBindingAdaptersKt.setOnClickWithDelay(this.switchArView, this.switchArClickListener);
            CheckableBindingsKt.setChecked(this.switchArView, false);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.filterView, this.filterClickListener);
            CheckableBindingsKt.setChecked(this.filterView, false);
            CheckableBindingsKt.setOnCheckChangeListener(this.gridView, this.gridCheckedListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.lightView, this.lightCheckedListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.muteView, this.muteCheckedListener);
        }
        if (((dirtyFlags & 0xEL) != 0L)) {
            // Both views share the single filtersEnabled flag.
            ViewBindingAdaptersKt.visibility(this.switchArView, filtersEnabled);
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
        boolean viewModelNotNull;
        CameraSettingsViewModel viewModel;
        // 4 is the filter view and 5 the AR switch; with no view model the click is dropped.
        switch (sourceId) {
            case 4:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFilterClick();
                }
                return;
            case 5:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.switchArModel();
                }
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId,  CheckableFrameLayout checkedLayout,  boolean checked) {
        boolean viewModelNotNull;
        CameraSettingsViewModel viewModel;
        // 1 is mute, 2 light and 3 grid; the checked value is forwarded as is and ignored when no
        // view model is set.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onMuteStateChanged(checked);
                }
                return;
            case 2:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onLightStateChanged(checked);
                }
                return;
            case 3:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onGridStateChanged(checked);
                }
        }
    }
}
