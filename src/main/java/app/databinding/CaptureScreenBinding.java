/*
 * Binds the capture screen layout by mapping fourteen view slots from the root, holding seven
 * included sub-bindings and pushing three variables into views: two permission Booleans and a
 * CaptureViewModel. Setters and LiveData callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, updates only the views whose
 * mask overlaps them, then runs each included binding. Clicks and touches arrive through numbered
 * ClickListener and TouchListener instances that call back into onClick and onTouch, which forward
 * to the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.screens.common.dialog.AnchorDialog;
import com.valrebex.live.ui.widget.BadgeImageView;

import app.config.BindingIds;
import app.config.ResourceIds;
import app.callbacks.listeners.ClickListener;
import app.callbacks.listeners.TouchListener;
import app.display.ViewBindingAdaptersKt;

public class CaptureScreenBinding extends CaptureScreenBaseBinding implements ClickListener.ClickCallback, TouchListener.TouchCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray includedViewIds;

    @NonNull
    private final ConstraintLayout root;

    @Nullable
    private final CaptureFragmentBinding cameraSurface;

    @Nullable
    private final CaptureBinding4 streamConfig;

    @Nullable
    private final CaptureControlsBinding liveIndicator;

    @Nullable
    private final CaptureBinding2 capturePermission;

    @Nullable
    private final CaptureViewBinding upsell;

    @Nullable
    private final CaptureBinding closeButton;

    @Nullable
    private final CaptureNotificationBinding notification;

    @Nullable
    private final View.OnClickListener switchCameraListener;

    @Nullable
    private final View.OnClickListener toggleRecordingListener;

    @Nullable
    private final View.OnClickListener destinationsListener;

    @Nullable
    private final View.OnClickListener bottomSheetListener;

    @Nullable
    private final View.OnTouchListener touchListener;

    // Bits: 0x1 destination errors, 0x2 permissionGranted, 0x4 audioPermissionGranted, 0x8 viewModel, 0x10 full rebind
    private long dirtyFlags;

    static {
        // There are fourteen slots. Index 0 is the root, 1 to 5 are views handed to the base
        // class, 6 to 12 are the included layouts registered here, and 13 is the Lottie view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // Includes hang under the view in slot 0. The three arrays line up by position, so the
        // name, slot index and layout id at one position describe a single include.
        includedLayouts.setIncludes(0,
            new String[] {
                "layout_camera_surface", "layout_stream_config", "layout_live_indicator", "layout_capture_permission",
                "upsell_layout", "layout_capture_close_button", "layout_capture_notification"
            }, new int[] {
                6, 7, 8, 9, 10, 11, 12
            }, new int[] {
                ResourceIds.LayoutIds.layout_camera_surface, ResourceIds.LayoutIds.layout_stream_config,
                ResourceIds.LayoutIds.layout_live_indicator, ResourceIds.LayoutIds.layout_capture_permission,
                ResourceIds.LayoutIds.upsell_layout, ResourceIds.LayoutIds.layout_capture_close_button,
                ResourceIds.LayoutIds.layout_capture_notification
            });
        includedViewIds = new SparseIntArray();
        // The Lottie view is located by its view id and stored in slot 13.
        includedViewIds.put(ResourceIds.ViewIds.lottie_animation_view, 13);
    }

    public CaptureScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 14-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, includedViewIds));
    }

    private CaptureScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the hasDestinationErrors LiveData registered under
        // id 0 in executeBindings. The null arguments leave those base-class views unset.
        super(bindingComponent, root, 1, (BadgeImageView) bindings[5], (ImageView) bindings[4],
            (ImageView) bindings[3], null, (FrameLayout) bindings[2], null, null,
            (LottieAnimationView) bindings[13], (View) bindings[1], null);

        // All bits stay set during construction, so an early hasPendingBindings reports pending
        // work. invalidateAll at the end narrows this to the full-rebind bit 0x10.
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

        // Once mapping has found these views, the tags that located them are cleared.
        this.badgeImage.setTag(null);
        this.filtersButton.setTag(null);
        this.moreButton.setTag(null);
        this.recordButton.setTag(null);

        this.cameraSurface = (CaptureFragmentBinding) bindings[6];
        // setContainedBinding links each include to this parent binding; the same is done for all
        // seven below.
        this.setContainedBinding(this.cameraSurface);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.streamConfig = (CaptureBinding4) bindings[7];
        this.setContainedBinding(this.streamConfig);

        this.liveIndicator = (CaptureControlsBinding) bindings[8];
        this.setContainedBinding(this.liveIndicator);

        this.capturePermission = (CaptureBinding2) bindings[9];
        this.setContainedBinding(this.capturePermission);

        this.upsell = (CaptureViewBinding) bindings[10];
        this.setContainedBinding(this.upsell);

        this.closeButton = (CaptureBinding) bindings[11];
        this.setContainedBinding(this.closeButton);

        this.notification = (CaptureNotificationBinding) bindings[12];
        this.setContainedBinding(this.notification);

        this.overlayView.setTag(null);

        // Stores this binding on the root view so later bind lookups on that view return it.
        this.setRootTag(root);
        // listeners
        this.switchCameraListener = new ClickListener(this, 4);
        // Each listener carries a fixed id that onClick switches on: 2 toggles recording, 3 opens
        // the bottom sheet, 4 switches camera and 5 handles destinations. The touch listener gets
        // id 1, which onTouch ignores.
        this.toggleRecordingListener = new ClickListener(this, 2);
        this.destinationsListener = new ClickListener(this, 5);
        this.bottomSheetListener = new ClickListener(this, 3);
        this.touchListener = new TouchListener(this, 1);
        // Must come after every include field is assigned, because it calls invalidateAll on each
        // of them before requesting the first rebind.
        this.invalidateAll();
    }

    /**
     * Only fieldId _all marks the destination-errors bit. Any other id returns false with flags
     * untouched, telling the framework no rebind is needed.
     */
    private boolean onLiveDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 alone matches only the mask-25 branch in executeBindings. That branch
            // re-reads the LiveData value and rebinds the badge.
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setPermissionGranted(@Nullable Boolean permissionGranted) {
        // Bit 0x2 is set under the lock so it cannot be lost to a concurrent swap in
        // executeBindings. A null value later unboxes to false before reaching the badge's
        // visibility adapter.
        this.permissionGranted = permissionGranted;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.permissionGranted);
        super.requestRebind();
    }

    @Override
    public void setAudioPermissionGranted(@Nullable Boolean audioPermissionGranted) {
        // Bit 0x4 matches only the mask-20 branch, which drives the overlay view's visibility.
        this.audioPermissionGranted = audioPermissionGranted;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.audioPermissionGranted);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CaptureViewModel viewModel) {
        // Bit 0x8 matches two masks in executeBindings. Mask 25 re-reads hasDestinationErrors from
        // the new model and moves the LiveData registration to it; mask 24 pushes the model into
        // all seven includes. Listeners are not rewired, because bit 0x10 stays clear.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding keeps its own lifecycle owner, so the owner is passed down to all
        // seven. The parent's own call is what lets the hasDestinationErrors registration observe
        // LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.cameraSurface.setLifecycleOwner(lifecycleOwner);
        this.streamConfig.setLifecycleOwner(lifecycleOwner);
        this.liveIndicator.setLifecycleOwner(lifecycleOwner);
        this.capturePermission.setLifecycleOwner(lifecycleOwner);
        this.upsell.setLifecycleOwner(lifecycleOwner);
        this.closeButton.setLifecycleOwner(lifecycleOwner);
        this.notification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onTouch(int n, View view, MotionEvent motionEvent) {
        // The listener id is ignored. With no view model the method returns false, so the touch is
        // reported as not consumed.
        CaptureViewModel captureViewModel = viewModel;
        boolean bl2 = captureViewModel != null;
        boolean bl3 = false;
        if (bl2) {
            bl3 = captureViewModel.touchListener(view, motionEvent);
        }
        return bl3;
    }

    @Override
    public final void onClick(int n, View view) {
        // Ids outside 2 to 5 do nothing. Each branch reads viewModel at click time, so a model set
        // later is used, and clicks made before any model exists are dropped.
        if (n != 2) {
            if (n != 3) {
                if (n != 4) {
                    if (n == 5) {
                        CaptureViewModel captureViewModel = viewModel;
                        if (captureViewModel != null) {
                            captureViewModel.handleDestinationsAction(view, AnchorDialog.Position.TOP_RIGHT);
                        }
                    }
                } else {
                    CaptureViewModel captureViewModel = viewModel;
                    if (captureViewModel != null) {
                        captureViewModel.switchCamera();
                    }
                }
            } else {
                CaptureViewModel captureViewModel = viewModel;
                if (captureViewModel != null) {
                    captureViewModel.openBottomSheetAndHideControls(view, AnchorDialog.Position.TOP_RIGHT);
                }
            }
        } else {
            CaptureViewModel captureViewModel = viewModel;
            if (captureViewModel != null) {
                captureViewModel.toggleRecording();
            }

        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The parent's own bits are checked under the lock first. After that, pending work in any
        // single include makes the whole screen report pending.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (cameraSurface.hasPendingBindings()) {
            return true;
        }
        if (streamConfig.hasPendingBindings()) {
            return true;
        }
        if (liveIndicator.hasPendingBindings()) {
            return true;
        }
        if (capturePermission.hasPendingBindings()) {
            return true;
        }
        if (upsell.hasPendingBindings()) {
            return true;
        }
        if (closeButton.hasPendingBindings()) {
            return true;
        }
        if (notification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x10 rather than ORing. 0x10 overlaps every mask in
            // executeBindings (16, 18, 20, 24, 25), so the next pass rebinds listeners,
            // visibilities, the badge and the includes' models.
            this.dirtyFlags = 16L;
        }
        this.cameraSurface.invalidateAll();
        this.streamConfig.invalidateAll();
        this.liveIndicator.invalidateAll();
        this.capturePermission.invalidateAll();
        this.upsell.invalidateAll();
        this.closeButton.invalidateAll();
        this.notification.invalidateAll();
        // Requested after the includes are invalidated, so one parent pass also executes them.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field: the hasDestinationErrors LiveData registered
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                break;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        // Snapshot and clear under the lock. Changes arriving during the pass then set fresh bits
        // and schedule another rebind instead of being erased.
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Fields are read once, so every branch of this pass sees the same values.
        Boolean permissionGranted = this.permissionGranted;
        Boolean audioPermissionGranted = this.audioPermissionGranted;
        CaptureViewModel viewModel = this.viewModel;

        boolean permissionGrantedSafeUnbox = false;
        // Mask 18 is 0x10 | 0x2, so unboxing happens only on a full rebind or a permission change.
        // safeUnbox turns null into false.
        if ((l & 18L) != 0L) {
            permissionGrantedSafeUnbox = ViewDataBinding.safeUnbox(permissionGranted);
        }
        boolean audioPermissionGrantedSafeUnbox = false;
        if ((l & 20L) != 0L) {
            audioPermissionGrantedSafeUnbox = ViewDataBinding.safeUnbox(audioPermissionGranted);
        }
        boolean hasDestinationErrorsSafeUnbox = false;
        // Mask 25 is 0x10 | 0x8 | 0x1. Example: a LiveData emission sets only 0x1; 0x1 & 25 is
        // nonzero, so the value is re-read, while 0x1 & 24 is zero, so the includes are left
        // alone.
        if ((l & 25L) != 0L) {
            LiveData hasDestinationErrors = null;
            if (viewModel != null) {
                hasDestinationErrors = viewModel.getHasDestinationErrors();
            }

            // Runs even when the LiveData is null, so a null model drops the observer that was on
            // the previous model's LiveData.
            updateLiveDataRegistration(0, hasDestinationErrors);

            if (hasDestinationErrors != null) {
                // A LiveData that holds no value yet unboxes to false.
                hasDestinationErrorsSafeUnbox = ViewDataBinding.safeUnbox((Boolean) hasDestinationErrors.getValue());
            }
        }
        // Listeners are wired only on a full rebind. They read viewModel when fired, so a later
        // model change needs no rewiring.
        if ((l & 16L) != 0L) {
            ViewBindingAdaptersKt.setOnClickWithDelay(this.badgeImage, this.destinationsListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.filtersButton, this.switchCameraListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.moreButton, this.bottomSheetListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.recordButton, this.toggleRecordingListener);

            this.root.setOnTouchListener(this.touchListener);
        }
        if ((l & 18L) != 0L) {
            ViewBindingAdaptersKt.visibility(this.badgeImage, permissionGrantedSafeUnbox);
        }
        if ((l & 25L) != 0L) {
            BadgeImageView.bindBadgeVisibility(this.badgeImage, hasDestinationErrorsSafeUnbox);
        }
        // Mask 24 is 0x10 | 0x8. Includes receive the model on a full rebind or a model change,
        // but not on permission or LiveData changes.
        if ((l & 24L) != 0L) {
            this.cameraSurface.setViewModel(viewModel);
            this.streamConfig.setViewModel(viewModel);
            this.liveIndicator.setViewModel(viewModel);
            this.capturePermission.setViewModel(viewModel);
            this.upsell.setViewModel(viewModel);
            this.closeButton.setViewModel(viewModel);
            this.notification.setViewModel(viewModel);
        }
        // Mask 20 is 0x10 | 0x4: a full rebind or an audio permission change.
        if ((l & 20L) != 0L) {
            ViewBindingAdaptersKt.visibility(this.overlayView, audioPermissionGrantedSafeUnbox);
        }
        // Runs each include's pending bindings, including the models just set above, so they
        // update within this same pass.
        executeBindingsOn(this.cameraSurface);
        executeBindingsOn(this.streamConfig);
        executeBindingsOn(this.liveIndicator);
        executeBindingsOn(this.capturePermission);
        executeBindingsOn(this.upsell);
        executeBindingsOn(this.closeButton);
        executeBindingsOn(this.notification);
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object configuration) {
        // Returns true only for the three known ids; any other id returns false and changes
        // nothing. A value of the wrong type makes the cast throw ClassCastException.
        boolean bl = false;
        if (BindingIds.permissionGranted == fieldId) {
            this.setPermissionGranted((Boolean) configuration);
            bl = true;
        } else if (BindingIds.audioPermissionGranted == fieldId) {
            this.setAudioPermissionGranted((Boolean) configuration);
            bl = true;
        } else if (BindingIds.viewModel == fieldId) {
            this.setViewModel((CaptureViewModel) configuration);
            bl = true;
        }
        return bl;
    }
}
