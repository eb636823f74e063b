/*
 * Binds the capture permissions overlay to a CaptureViewModel. The model's permissions-granted
 * LiveData is registered in slot 0; each whole-value change sets bit 1 in dirtyFlags, and
 * executeBindings later passes the container's visibility as the inverse of the granted value. The
 * container swallows touches, and the button's click goes to the view model's requestPermissions.
 * dirtyFlags is shared by the observer callback, setViewModel and the rebind pass, which wrap it
 * in synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.config.BindingIds;
import app.callbacks.listeners.ClickListener;
import app.callbacks.listeners.TouchListener;
import app.display.ViewBindingAdaptersKt;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

public class CaptureBindingImpl2 extends CaptureBinding2 implements ClickListener.ClickCallback, TouchListener.TouchCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Holds the bits listed above executeBindings; nonzero means a rebind is pending.
     */
    private long dirtyFlags;
    @Nullable
    private final View.OnTouchListener permissionsTouchListener;
    @Nullable
    private final View.OnClickListener requestPermissionsClickListener;

    public CaptureBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 is the LinearLayout container, index 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private CaptureBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the permissions-granted LiveData.
        super(bindingComponent, root, 1, (LinearLayout)bindings[0], (Button)bindings[1]);
        // Replaced by 4 in invalidateAll right after; 4 lies inside both the 0x7 and 0x4 masks, so
        // the first pass attaches listeners and sets the visibility.
        this.dirtyFlags = -1L;
        this.permissionsContainer.setTag((Object)null);
        this.requestPermissionsButton.setTag((Object)null);
        this.setRootTag(root);
        // The ids 2 and 1 are never examined by onClick or onTouch, since each handler has a
        // single listener.
        this.requestPermissionsClickListener = new ClickListener(this, 2);
        this.permissionsTouchListener = new TouchListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){ if (this.dirtyFlags != 0L) { return true; }return false;}
    }

    @Override
    public void invalidateAll() {
        synchronized(this){this.dirtyFlags = 4L;}
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId,  @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((CaptureViewModel)variable);
        }
        else { variableSet = false; }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CaptureViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 2 falls in 0x7, so the new model's LiveData is re-registered and the overlay
        // recomputed.
        synchronized(this){this.dirtyFlags |= 2L;}
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,  int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPermissionsChanged((LiveData<Boolean>)object, fieldId);
        }
        return false;
    }

    private boolean onPermissionsChanged(LiveData<Boolean> object,  int fieldId) {
        // Only _all marks the permissions dirty; returning true lets the base class schedule a
        // rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this){this.dirtyFlags |= 1L;}
            return true;
        }
        return false;
    }

    // Dirty bits: 1 = permissions granted, 2 = view model, 4 = initial binding.
    @Override
    public void executeBindings() {
        boolean permissionsMissing = false;
        long dirtyFlags;
        // Read and clear under the lock so a change landing mid-pass sets bits again and triggers
        // another rebind.
        synchronized(this){dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;}
        CaptureViewModel viewModel = this.viewModel;
        if (((dirtyFlags & 0x7L) != 0L)) {
            LiveData<Boolean> permissionsGranted = null;
            if ((viewModel != null)) { permissionsGranted = viewModel.getPermissionsGranted(); }
            // Passing null when there is no view model drops any earlier observer.
            updateLiveDataRegistration(0, permissionsGranted);
            Boolean grantedValue = null;
            if ((permissionsGranted != null)) { grantedValue = permissionsGranted.getValue(); }
            // Null counts as not granted: with no model or no value yet, safeUnbox gives false,
            // permissionsMissing becomes true, and visibility receives true.
            permissionsMissing = !ViewDataBinding.safeUnbox(grantedValue);
        }
        // Bit 4 is set only by invalidateAll, so listeners are attached once per invalidation.
        if (((dirtyFlags & 0x4L) != 0L)) {
            this.permissionsContainer.setOnTouchListener(this.permissionsTouchListener);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.requestPermissionsButton, this.requestPermissionsClickListener);
        }
        if (((dirtyFlags & 0x7L) != 0L)) {
            ViewBindingAdaptersKt.visibility(this.permissionsContainer, permissionsMissing);
        }
    }

    // Consumes all touches so they do not reach the views below the permissions overlay.
    @Override
    public final boolean onTouch(int sourceId,  View view,  MotionEvent event) {
        return true;
    }

    @Override
    public final void onClick(int sourceId,  View callbackArg0) {
        CaptureViewModel viewModel = this.viewModel;
        // Without a view model the click is ignored.
        boolean viewModelNotNull = (viewModel == null) ? false : true;
        if (viewModelNotNull) {
            viewModel.requestPermissions();
        }
    }
}
