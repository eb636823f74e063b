/*
 * Binds the camera settings scroll view's five checkable options to a camera settings view model.
 * Two LiveData sources are observed: the settings config in slot 0, which drives the filter name
 * and the grid, light and mute checks, and the enable-filters flag in slot 1, which drives the
 * visibility of the first two options. Dirty bits 0x1 (config), 0x2 (enable filters), 0x4 (view
 * model) and 0x8 (full rebind) choose which block of executeBindings reruns. Clicks and check
 * changes come back through onClick and onCheckedChanged with a numeric id and are forwarded to
 * the view model read at that moment, if it is not null.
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

import app.BR;
import app.ui.checkable.CheckableFrameLayout;
import app.ui.checkable.CheckableBindingsKt;
import app.callbacks.listeners.CheckedChangeListener;
import app.callbacks.listeners.ClickListener;
import app.display.ViewBindingAdaptersKt;

import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel;
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter;
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig;
import com.valrebex.live.ui.widget.CheckableTextView;

/**
 * Implementing both callback interfaces lets each listener object call back into this binding with
 * its own id instead of being a separate class.
 */
public class CameraSettingsBindingImpl extends CameraSettingsBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Status fields
    private long mDirtyFlags = -1;

    // Properties
    @NonNull
    private final NestedScrollView rootScrollView;

    // Callbacks
    @Nullable
    private final View.OnClickListener filterClickListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener lightStateListener;
    @Nullable
    private final View.OnClickListener switchArModelListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener gridStateListener;
    @Nullable
    private final CheckableFrameLayout.CheckedChangeListener muteStateListener;

    /**
     * mapBindings is asked for 6 views: the root scroll view at index 0 and the five options at
     * indices 1 to 5.
     */
    public CameraSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CameraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because two LiveData slots are used, 0 for config and 1 for
        // enableFilters, and onFieldChange switches on the same numbers.
        super(bindingComponent, root, 2
                , (CheckableTextView) bindings[5]
                , (CheckableTextView) bindings[4]
                , (CheckableTextView) bindings[3]
                , (CheckableTextView) bindings[2]
                , (CheckableTextView) bindings[1]
        );
        this.option1.setTag(null);
        this.option2.setTag(null);
        this.option3.setTag(null);
        this.option4.setTag(null);
        // The root is read from bindings[0] and kept only so its tag can be cleared.
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.option5.setTag(null);
        setRootTag(root);
        // listeners
        filterClickListener = new ClickListener(this, 4);
        // Each id routes to one case below: click ids 4 (filter) and 5 (AR model), and check ids 1
        // (mute), 2 (light) and 3 (grid). Giving two listeners the same id would send both views
        // to the same view model call.
        lightStateListener = new CheckedChangeListener(this, 2);
        switchArModelListener = new ClickListener(this, 5);
        gridStateListener = new CheckedChangeListener(this, 3);
        muteStateListener = new CheckedChangeListener(this, 1);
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
            // 0x8 is the full-rebind bit. It falls inside the 0xf, 0xd and 0xe masks and is the
            // only bit that reattaches listeners, so the first pass after construction sets up
            // every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slot numbers passed to updateLiveDataRegistration in executeBindings;
        // any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeConfig((LiveData<CameraSettingsConfig>) object, fieldId);
            }
            case 1: {
                return onChangeEnableFilters((LiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeConfig(LiveData<CameraSettingsConfig> config, int fieldId) {
        // Only a whole-value change (BR._all) dirties the binding. A property-specific id returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 is inside 0xd but not 0xe. A new config value therefore reruns only the
                // config reads and the filter name and check updates, not the enable-filters
                // visibility.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnableFilters(LiveData<java.lang.Boolean> enableFilters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 is inside 0xe only, so a new enable-filters value touches just the
                // visibility of option1 and option2.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CameraSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe. A new view model therefore re-reads and re-registers
            // both LiveData sources, but listeners are not reattached because the callbacks read
            // this.viewModel on each event.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This returns false for any id other than BR.viewModel, so unknown variables are not
        // applied.
        if (BR.viewModel == variableId) {
            setViewModel((CameraSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared in one locked step. A LiveData change or setter that
        // arrives during this pass sets new bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields
        boolean localLightEnabled = false;
        boolean localGridEnabled = false;
        boolean localEnableFilters = false;
        boolean localMuted = false;
        int CameraFilterNameRes = 0;
        LiveData<CameraSettingsConfig> config = null;
        CameraFilter cameraFilter = null;
        // model
        CameraSettingsViewModel viewModel = this.viewModel;
        // observe
        LiveData<java.lang.Boolean> enableFilters = null;
        java.lang.Boolean enableFiltersGetValue = null;
        CameraSettingsConfig configGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);


            if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel != null ? viewModel.config : null
                    config = ((viewModelJavaLangObjectNull) ? (viewModel.getConfig()) : (null));
                // Registering on every 0xd pass switches slot 0 to the current view model's
                // config. With a null view model, config is null and slot 0 follows nothing.
                updateLiveDataRegistration(0, config);



                    // read config.getValue()
                    configGetValue = ((config != null) ? (config.getValue()) : (null));


                // With a null config value, all three flags stay false and the filter stays null.
                // Grid, light and mute are then unchecked and the name resource is 0.
                if (configGetValue != null) {
                    // read config.get().lightEnabled
                    localLightEnabled = configGetValue.getLightEnabled();
                    // read config.get().muted
                    localMuted = configGetValue.getMuted();
                    // read config.get().gridEnabled
                    localGridEnabled = configGetValue.getGridEnabled();
                    // read config.get().filter
                    cameraFilter = configGetValue.getFilter();
                }


                // A config without a filter keeps the name resource at 0, and that 0 is passed on
                // to setFilterName.
                if (cameraFilter != null) {
                    // read CameraFilterNameRes = config.get().filter.nameRes
                    CameraFilterNameRes = cameraFilter.getNameRes();
                }
                    // read CameraFilterNameRes = safeUnbox(config.get().filter.nameRes)
                    CameraFilterNameRes = ViewDataBinding.safeUnbox(CameraFilterNameRes);
            }

            if ((dirtyFlags & 0xeL) != 0) {



                    // read viewModel != null ? viewModel.enableFilters : null
                    enableFilters = ((viewModelJavaLangObjectNull) ? (viewModel.getEnableFiltersLiveData()) : (null));
                // Slot 1 follows the current view model's enableFilters LiveData, or nothing if
                // the view model is null.
                updateLiveDataRegistration(1, enableFilters);



                    // read enableFilters.getValue()
                    enableFiltersGetValue = ((enableFilters != null) ? (enableFilters.getValue()) : (null));
                    // read safeUnbox(enableFilters.getValue())
                    localEnableFilters = ViewDataBinding.safeUnbox(enableFiltersGetValue);
            }
        }

        // These steps run only after invalidateAll, since only it sets 0x8. They attach the click
        // and check listeners once and reset option1 and option2 to unchecked.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setOnClickWithDelay(this.option1, switchArModelListener);
            CheckableBindingsKt.setChecked(this.option1, false);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.option2, filterClickListener);
            CheckableBindingsKt.setChecked(this.option2, false);
            CheckableBindingsKt.setOnCheckChangeListener(this.option3, gridStateListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.option4, lightStateListener);
            CheckableBindingsKt.setOnCheckChangeListener(this.option5, muteStateListener);
        }
        // Any change to enableFilters, the view model, or a full rebind reapplies the visibility
        // of the first two options from the same flag.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdaptersKt.visibility(this.option1, localEnableFilters);
            ViewBindingAdaptersKt.visibility(this.option2, localEnableFilters);
        }
        // Any change to config, the view model, or a full rebind refreshes the filter name on
        // option2 and the three check states from the config value.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdaptersKt.setFilterName(this.option2, CameraFilterNameRes);
            CheckableBindingsKt.setChecked(this.option3, localGridEnabled);
            CheckableBindingsKt.setChecked(this.option4, localLightEnabled);
            CheckableBindingsKt.setChecked(this.option5, localMuted);
        }
    }

    /**
     * The view model is read when the click happens, not when the listener was made, so a click
     * while it is null is dropped.
     */
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        switch (callbackId) {
            // Id 4 comes from filterClickListener, the click listener that executeBindings
            // attaches to option2.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFilterClick();
                }
                break;
            }
            // Id 5 comes from switchArModelListener on option1.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.switchArModel();
                }
                break;
            }
        }
    }
    /**
     * callbackArg_1 is the new checked state. It is forwarded unchanged, and nothing happens if no
     * view model is set.
     */
    @Override
    public final void onCheckedChanged(int callbackId, CheckableFrameLayout callbackArg_0, boolean callbackArg_1) {
        switch (callbackId) {
            // Id 1 is muteStateListener, attached to option5.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onMuteStateChanged(callbackArg_1);
                }
                break;
            }
            // Id 2 is lightStateListener, attached to option4.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLightStateChanged(callbackArg_1);
                }
                break;
            }
            // Id 3 is gridStateListener, attached to option3.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CameraSettingsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGridStateChanged(callbackArg_1);
                }
                break;
            }
        }
    }
}
