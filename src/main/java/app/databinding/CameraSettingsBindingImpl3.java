/*
 * Binds a camera settings screen of four checkable text views inside a scroll view to a
 * CameraSettingsViewModel. It observes the view model's config LiveData and its filters-enabled
 * LiveData, copies their values into the mute, light, grid and filter views, and sends the user's
 * toggles and filter clicks back to the view model. Setters and LiveData callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later swaps the flags to zero under the
 * lock and refreshes only the views whose bits are set. Listeners are built once in the
 * constructor and attached on the pass where invalidateAll has set bit 0x8.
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

/**
 * Acts as its own CheckedChangeCallback and ClickCallback, so every wrapped listener below reports
 * back into onCheckedChanged or onClick with the source id it was built with.
 */
public class CameraSettingsBindingImpl3 extends CameraSettingsBinding2 implements CheckedChangeListener.CheckedChangeCallback, ClickListener.ClickCallback {
    
    /**
     * Both are null: nothing is included and no id table is used, so mapBindings fills the five
     * slots from the layout's tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Each listener carries a fixed source id: 1 mute, 2 light, 3 grid, 4 filter. The callbacks
     * switch on these numbers, so changing one here means changing it there too.
     */
    private final CheckableFrameLayout.CheckedChangeListener gridToggleListener;
    private final View.OnClickListener filterClickListener;
    private final CheckableFrameLayout.CheckedChangeListener muteToggleListener;
    private final CheckableFrameLayout.CheckedChangeListener lightToggleListener;
    
    @NonNull
    private final NestedScrollView settingsScrollView;
    /**
     * Bit meanings: 0x1 config LiveData changed, 0x2 filters-enabled LiveData changed, 0x4 view
     * model replaced, 0x8 full rebind with listener wiring.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public CameraSettingsBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the scroll view root, and 1 to 4 are the mute, light, grid and
        // filter views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    private CameraSettingsBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData slots 0 and 1 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2
                , null
                , (CheckableTextView) bindings[4]
                , (CheckableTextView) bindings[3]
                , (CheckableTextView) bindings[2]
                , (CheckableTextView) bindings[1]
        );
        this.filterView.setTag(null);
        this.gridView.setTag(null);
        this.lightView.setTag(null);
        this.settingsScrollView = (NestedScrollView) bindings[0];
        this.settingsScrollView.setTag(null);
        this.muteView.setTag(null);
        // setRootTag tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        gridToggleListener = new CheckedChangeListener(this, 3);
        filterClickListener = new ClickListener(this, 4);
        muteToggleListener = new CheckedChangeListener(this, 1);
        lightToggleListener = new CheckedChangeListener(this, 2);
        // Marks bit 0x8 and schedules the first pass, which attaches the listeners and reads the
        // view model; the view model stays null until setViewModel is called.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set, read under the same lock the writers use.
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
            // This assigns rather than ORs, which is enough because 0x8 lies in both masks 0xd and
            // 0xe. It alone forces every view to refresh and the listeners to be reattached.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for config, 1 for
        // filters-enabled. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onConfigChanged((LiveData<CameraSettingsConfig>) object, fieldId);
            case 1:
                return onEnableFiltersChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    
    private boolean onConfigChanged(LiveData<CameraSettingsConfig> ConfigLiveData, int fieldId) {
        switch (fieldId) {
            // Only whole-object changes mark bit 0x1. Returning true tells the base class the
            // binding is now dirty, so it schedules a rebind.
            case BindingIds._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEnableFiltersChanged(LiveData<Boolean> enableFiltersLiveData, int fieldId) {
        switch (fieldId) {
            case BindingIds._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable CameraSettingsViewModel ViewModel) {
        // Marks 0x4, which lies in both masks, so both LiveData sources are re-read and
        // re-registered against the new model on the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; for any other id nothing is stored and false is
        // returned.
        if (BindingIds.viewModel == variableId) {
            setViewModel((CameraSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes arriving during the pass set
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraSettingsViewModel ViewModel = viewModel;
        // These defaults hold when the model, a LiveData or its value is null: all toggles
        // unchecked, filters disabled and filter name 0.
        boolean muted = false;
        int filterName = 0;
        boolean lightEnabled = false;
        boolean enableFilters = false;
        boolean gridEnabled = false;
        
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd = 0x1|0x4|0x8, so config is re-read when it emitted, the model changed or
                // everything was invalidated. For example, flags of 0x2 alone give 0x2 & 0xd = 0,
                // so only the filter visibility below is touched.
                if ((dirtyFlags & 0xdL) != 0) {
                        
                    androidx.lifecycle.LiveData<CameraSettingsConfig> ConfigLiveData = null;
                    if (ViewModel != null) {
                        // read ViewModel.config
                        ConfigLiveData = ViewModel.getConfig();
                    }
                    // Registers slot 0 on the current model's config so its later emissions reach
                    // onConfigChanged; with a null model the slot observes nothing.
                    updateLiveDataRegistration(0, ConfigLiveData);

                    CameraSettingsConfig configConfig = null;
                    if (ConfigLiveData != null) {
                        // read ViewModel.config.getValue()
                        configConfig = ConfigLiveData.getValue();
                    }
                    CameraFilter configFilter = null;
                    if (configConfig != null) {
                        // read ViewModel.config.getValue().muted
                        muted = configConfig.getMuted();
                        // read ViewModel.config.getValue().lightEnabled
                        lightEnabled = configConfig.getLightEnabled();
                        // read ViewModel.config.getValue().gridEnabled
                        gridEnabled = configConfig.getGridEnabled();
                        // read ViewModel.config.getValue().filter
                        configFilter = configConfig.getFilter();
                    }

                    int configFilterNameValue = 0;
                    if (configFilter != null) {
                        // read ViewModel.config.getValue().filter.nameRes
                        configFilterNameValue = configFilter.getNameRes();
                    }
                    // read safeUnbox(ViewModel.config.getValue().filter.nameRes)
                    filterName = ViewDataBinding.safeUnbox(configFilterNameValue);
                }
                // 0xe = 0x2|0x4|0x8, the filters-enabled counterpart of the block above,
                // registered in slot 1.
                if ((dirtyFlags & 0xeL) != 0) {
                        
                    androidx.lifecycle.LiveData<Boolean> enableFiltersLiveData = null;
                    if (ViewModel != null) {
                        // read ViewModel.enableFiltersLiveData
                        enableFiltersLiveData = ViewModel.getEnableFiltersLiveData();
                    }
                    updateLiveDataRegistration(1, enableFiltersLiveData);

                    Boolean enableFiltersLiveDataValue = null;
                    if (enableFiltersLiveData != null) {
                        // read ViewModel.enableFiltersLiveData.getValue()
                        enableFiltersLiveDataValue = enableFiltersLiveData.getValue();
                    }
                    // read safeUnbox(ViewModel.enableFiltersLiveData.getValue())
                    enableFilters = ViewDataBinding.safeUnbox(enableFiltersLiveDataValue);
                }
            }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on the invalidateAll pass: listeners are attached once and the filter view
            // is forced unchecked. The filter click goes through setOnClickWithDelay rather than a
            // plain click listener.
            ViewBindingAdaptersKt.setOnClickWithDelay(this.filterView, filterClickListener);
            CheckableBindingsKt.setChecked(this.filterView, false);
            CheckableBindingsKt.setOnCheckChangeListener(this.gridView, gridToggleListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.lightView, lightToggleListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.muteView, muteToggleListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdaptersKt.visibility(this.filterView, enableFilters);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdaptersKt.setFilterName(this.filterView, filterName);
            // Checked states are pushed from the config each time it is re-read, including false
            // when the config is null.
            CheckableBindingsKt.setChecked(this.gridView, gridEnabled);
            CheckableBindingsKt.setChecked(this.lightView, lightEnabled);
            CheckableBindingsKt.setChecked(this.muteView, muted);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CheckableFrameLayout callbackArg_0, boolean callbackArg_1) {
        // Source ids come from the constructor: 1 mute, 2 light, 3 grid. The new checked state is
        // forwarded; without a view model the toggle changes the view only.
        switch(sourceId) {
            case 1: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMuteStateChanged(callbackArg_1);
                }
                break;
            }
            case 2: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLightStateChanged(callbackArg_1);
                }
                break;
            }
            case 3: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGridStateChanged(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The filter listener, id 4, is the only click listener here, so sourceId is not checked.
        // With no view model the click does nothing.
        CameraSettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFilterClick();
        }
    }
}
