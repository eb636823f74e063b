/*
 * Shows or hides the camera grid view according to the CaptureViewModel's gridEnabled LiveData.
 * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full rebind. When LiveData slot
 * 0 reports a whole-object change, onChangeGridEnabled sets 0x1. executeBindings then re-reads
 * isGridEnabled(), re-registers slot 0 on the result and unboxes its value with safeUnbox, so null
 * becomes false. It passes that to ViewBindingAdaptersKt.visibility. Setters and the LiveData
 * callback only set bits and request a rebind, so all view updates happen in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.BR;
import app.display.ViewBindingAdaptersKt;
import com.valrebex.live.ui.screens.capture.CameraGridView;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

public class CameraGridBindingImpl extends CameraGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CameraGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view itself is the CameraGridView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CameraGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, reserved for the gridEnabled LiveData.
        super(bindingComponent, root, 1
            , (CameraGridView) bindings[0]
            );
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and matches the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.viewModel == variableId) {
            setViewModel((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CaptureViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 records a new view model, so the next pass re-reads gridEnabled from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, matching updateLiveDataRegistration(0, ...) below.
        // Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeGridEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGridEnabled(LiveData<Boolean> ViewModelGridEnabled, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true. Any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelGridEnabledGetValue = null;
        CaptureViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelGridEnabled = null;
        boolean viewModelGridEnabledGetValueJavaLangBooleanFalseViewModelGridEnabledGetValueBoo = false;

        // Any of the three bits re-reads the LiveData, because all of them can change the single
        // visibility output.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gridEnabled
                    viewModelGridEnabled = viewModel.isGridEnabled();
                }
                // Runs even when the LiveData is null, so slot 0 always follows the current view
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelGridEnabled);

                // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns it
                // into false. For example, gridEnabled holding true passes true to visibility,
                // while a missing view model passes false.
                if (viewModelGridEnabled != null) {
                    // read viewModel.gridEnabled.getValue()
                    viewModelGridEnabledGetValue = viewModelGridEnabled.getValue();
                }

                // read (viewModel.gridEnabled.getValue()) ? (true) : (false)
                viewModelGridEnabledGetValueJavaLangBooleanFalseViewModelGridEnabledGetValueBoo = ViewDataBinding.safeUnbox(viewModelGridEnabledGetValue);
        }
        // Uses the same 0x7 mask, so the view is updated whenever the value above was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdaptersKt.visibility(this.gridView, viewModelGridEnabledGetValueJavaLangBooleanFalseViewModelGridEnabledGetValueBoo);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gridEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
