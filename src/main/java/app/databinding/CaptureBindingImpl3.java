/*
 * Binds the capture screen: a ConstraintLayout root holding the camera preview, the record,
 * filter, more and destination-badge controls, and six included sub-layouts, all driven by one
 * CaptureViewModel. It observes the view model's destination-errors LiveData to toggle the badge,
 * forwards clicks and root touches to the view model, and hands the same view model to each
 * included binding. Lifecycle owner, invalidation and pending checks are all passed down to the
 * includes, and each pass runs their pending bindings, so parent and children stay in step. The
 * two permission values are stored but drive no view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.screens.common.dialog.AnchorDialog;
import com.valrebex.live.ui.widget.BadgeImageView;

import app.config.BindingIds;
import app.config.ResourceIds;
import app.callbacks.listeners.ClickListener;
import app.callbacks.listeners.TouchListener;
import app.display.ViewBindingAdaptersKt;

/**
 * Serves as the callback target for its own click and touch listener wrappers, dispatching on the
 * source id each was created with.
 */
public class CaptureBindingImpl3 extends CaptureScreenBaseBinding implements ClickListener.ClickCallback, TouchListener.TouchCallback {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 binding slots: 0 is the root, 1 to 4 are tagged buttons, 5 to 10 are the included
        // layouts in the same order as their names and layout ids, and 11 to 16 are views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
                , new String[] {"layout_camera_surface", "layout_stream_config", "layout_live_indicator", "layout_capture_permission", "upsell_layout", "layout_capture_notification"}
                , new int[] {5, 6, 7, 8, 9, 10}
                , new int[] { ResourceIds.LayoutIds.layout_camera_surface, ResourceIds.LayoutIds.layout_stream_config, ResourceIds.LayoutIds.layout_live_indicator, ResourceIds.LayoutIds.layout_capture_permission, ResourceIds.LayoutIds.upsell_layout, ResourceIds.LayoutIds.layout_capture_notification}
        );
        // Maps view ids to slots 11 to 16 so mapBindings places those views where the constructor
        // reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.camera_preview, 11);
        sViewsWithIds.put(ResourceIds.ViewIds.overlay_view, 12);
        sViewsWithIds.put(ResourceIds.ViewIds.guideline, 13);
        sViewsWithIds.put(ResourceIds.ViewIds.live_animation, 14);
        sViewsWithIds.put(ResourceIds.ViewIds.status_icon, 15);
        sViewsWithIds.put(ResourceIds.ViewIds.destinations_list, 16);
    }
    
    /**
     * Source ids: 1 root touch, 2 record, 3 more, 4 filters, 5 destinations badge.
     */
    private final View.OnClickListener destinationsClickListener;
    private final View.OnClickListener moreClickListener;
    private final View.OnTouchListener rootTouchListener;
    private final View.OnClickListener filtersClickListener;
    private final View.OnClickListener recordClickListener;
    
    @Nullable
    private final CaptureFragmentBinding cameraSurface;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final CaptureBinding4 streamConfig;
    @Nullable
    private final CaptureControlsBinding liveIndicator;
    @Nullable
    private final CaptureBinding2 permissionLayout;
    @Nullable
    private final CaptureViewBinding upsellLayout;
    @Nullable
    private final CaptureNotificationBinding notificationLayout;
    /**
     * Bit meanings: 0x1 destination-errors LiveData changed, 0x8 view model replaced, 0x10 full
     * rebind with listener wiring. No code here sets 0x2 or 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public CaptureBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    private CaptureBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, the destination-errors LiveData. Arguments
        // follow the base constructor's order, not slot order: badgeImage is slot 4 and
        // recordButton slot 1.
        super(bindingComponent, root, 1
                , (BadgeImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[15]
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[16]
                , (TextureView) bindings[11]
                , (LottieAnimationView) bindings[14]
                , (View) bindings[12]
                , (Guideline) bindings[13]
        );
        this.badgeImage.setTag(null);
        this.filtersButton.setTag(null);
        this.moreButton.setTag(null);
        this.recordButton.setTag(null);
        this.cameraSurface = (CaptureFragmentBinding) bindings[5];
        // setContainedBinding links each include to this binding, so the child's rebind requests
        // are routed through this one.
        this.setContainedBinding(this.cameraSurface);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.streamConfig = (CaptureBinding4) bindings[6];
        this.setContainedBinding(this.streamConfig);
        this.liveIndicator = (CaptureControlsBinding) bindings[7];
        this.setContainedBinding(this.liveIndicator);
        this.permissionLayout = (CaptureBinding2) bindings[8];
        this.setContainedBinding(this.permissionLayout);
        this.upsellLayout = (CaptureViewBinding) bindings[9];
        this.setContainedBinding(this.upsellLayout);
        this.notificationLayout = (CaptureNotificationBinding) bindings[10];
        this.setContainedBinding(this.notificationLayout);
        setRootTag(root);
        //listeners
        destinationsClickListener = new ClickListener(this, 5);
        moreClickListener = new ClickListener(this, 3);
        rootTouchListener = new TouchListener(this, 1);
        filtersClickListener = new ClickListener(this, 4);
        recordClickListener = new ClickListener(this, 2);
        // Marks 0x10 and invalidates every included binding before the first pass.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty if this binding or any include still has work. The includes are dereferenced
        // without null checks, so each must be present in the layout.
        if (cameraSurface.hasPendingBindings()) {
            return true;
        }
        if (streamConfig.hasPendingBindings()) {
            return true;
        }
        if (liveIndicator.hasPendingBindings()) {
            return true;
        }
        if (permissionLayout.hasPendingBindings()) {
            return true;
        }
        if (upsellLayout.hasPendingBindings()) {
            return true;
        }
        if (notificationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10, which lies in all three masks below, so one pass refreshes the badge,
            // rewires the listeners and re-sends the view model to the includes.
            mDirtyFlags = 0x10L;
        }
        cameraSurface.invalidateAll();
        streamConfig.invalidateAll();
        liveIndicator.invalidateAll();
        permissionLayout.invalidateAll();
        upsellLayout.invalidateAll();
        notificationLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other slot returns false.
                return onHasDestinationErrorsChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    
    private boolean onHasDestinationErrorsChanged(MutableLiveData<Boolean> hasDestinationErrorsLiveData, int fieldId) {
        switch (fieldId) {
            // Only whole-value changes mark 0x1 and report the binding dirty.
            case BindingIds._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setPermissionGranted(@Nullable Boolean PermissionGranted) {
        // Only stores the value: no dirty bit is set, no rebind is requested and executeBindings
        // never reads it. Read it back through getPermissionGranted.
        this.permissionGranted = PermissionGranted;
    }
    
    @Override
    public void setAudioPermissionGranted(@Nullable Boolean AudioPermissionGranted) {
        // Same as above: stored for getAudioPermissionGranted only.
        this.audioPermissionGranted = AudioPermissionGranted;
    }
    
    @Override
    public void setViewModel(@Nullable CaptureViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies in masks 0x19 and 0x18, so the next pass re-registers the errors LiveData
            // on the new model and passes the model to every include.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so the LiveData the children observe follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cameraSurface.setLifecycleOwner(lifecycleOwner);
        streamConfig.setLifecycleOwner(lifecycleOwner);
        liveIndicator.setLifecycleOwner(lifecycleOwner);
        permissionLayout.setLifecycleOwner(lifecycleOwner);
        upsellLayout.setLifecycleOwner(lifecycleOwner);
        notificationLayout.setLifecycleOwner(lifecycleOwner);
    }
    

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts three ids; any other id returns false and stores nothing.
        if (BindingIds.permissionGranted == variableId) {
            setPermissionGranted((Boolean) variable);
        }
        else if (BindingIds.audioPermissionGranted == variableId) {
            setAudioPermissionGranted((Boolean) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock so changes made during the pass get their
            // own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureViewModel ViewModel = viewModel;
        boolean hasDestinationErrors = false;
        // 0x19 = 0x1|0x8|0x10, so the value is re-read when it emitted, the model changed or all
        // was invalidated. A null model, LiveData or value leaves hasDestinationErrors false.
        if ((dirtyFlags & 0x19L) != 0) {
                
            LiveData<Boolean> hasDestinationErrors_0 = null;
            if (ViewModel != null) {
                // read ViewModel.hasDestinationErrors
                hasDestinationErrors_0 = ViewModel.getHasDestinationErrors();
            }
            // Registers slot 0 on the current model's LiveData so later emissions arrive at
            // onHasDestinationErrorsChanged.
            updateLiveDataRegistration(0, hasDestinationErrors_0);

            Boolean hasDestinationErrorsGetValue = null;
            if (hasDestinationErrors_0 != null) {
                // read ViewModel.hasDestinationErrors.getValue()
                hasDestinationErrorsGetValue = hasDestinationErrors_0.getValue();
            }
            // read safeUnbox(ViewModel.hasDestinationErrors.getValue())
            hasDestinationErrors = ViewDataBinding.safeUnbox(hasDestinationErrorsGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only on the invalidateAll pass: the four buttons get delayed click listeners and the
            // root a touch listener, once.
            ViewBindingAdaptersKt.setOnClickWithDelay(this.badgeImage, destinationsClickListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.filtersButton, filtersClickListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.moreButton, moreClickListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.recordButton, recordClickListener);
            this.rootLayout.setOnTouchListener(rootTouchListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BadgeImageView.bindBadgeVisibility(this.badgeImage, hasDestinationErrors);
        }
        // 0x18 excludes 0x1, so an errors emission alone does not re-send the view model to the
        // includes.
        if ((dirtyFlags & 0x18L) != 0) {
            cameraSurface.setViewModel(ViewModel);
            streamConfig.setViewModel(ViewModel);
            liveIndicator.setViewModel(ViewModel);
            permissionLayout.setViewModel(ViewModel);
            upsellLayout.setViewModel(ViewModel);
            notificationLayout.setViewModel(ViewModel);
        }
        // Runs on every pass: each include executes its own pending bindings, such as those queued
        // by its setViewModel above or by its own LiveData changes.
        ViewDataBinding.executeBindingsOn(cameraSurface);
        ViewDataBinding.executeBindingsOn(streamConfig);
        ViewDataBinding.executeBindingsOn(liveIndicator);
        ViewDataBinding.executeBindingsOn(permissionLayout);
        ViewDataBinding.executeBindingsOn(upsellLayout);
        ViewDataBinding.executeBindingsOn(notificationLayout);
    }

    @Override
    public final boolean onTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1) {
        // Passes the touched view and the event to the view model and returns its answer; with no
        // view model it returns false.
        CaptureViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.touchListener(callbackArg_0, callbackArg_1);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CaptureViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The source id picks the action: 2 toggles recording, while 3, 4 and 5 open the more
        // sheet, the filters and the destinations, anchored to the clicked view at the top right.
        // Any other id does nothing.
        switch(sourceId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleRecording();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBottomSheetAndHideControls(callbackArg_0, AnchorDialog.Position.TOP_RIGHT);
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openFilters(callbackArg_0, AnchorDialog.Position.TOP_RIGHT);
                }
                break;
            }
            case 5: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.handleDestinationsAction(callbackArg_0, AnchorDialog.Position.TOP_RIGHT);
                }
                break;
            }
        }
    }
}
