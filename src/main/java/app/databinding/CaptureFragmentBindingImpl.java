/*
 * Binds the camera surface layout to a CaptureViewModel. The preview frame's size and visibility
 * follow its cameraPreviewSize and permissionsGranted LiveData. The SurfaceView keeps the screen
 * on while recordingState is not IDLE, and the included grid binding gets the same view model.
 * LiveData slots 0 to 2 own bits 0x1, 0x2 and 0x4, while 0x8 marks a new view model and 0x10 a
 * full rebind. executeBindings takes the flags under lock, recomputes only the groups whose masks
 * match and then runs the grid's bindings. invalidateAll and setLifecycleOwner are forwarded to
 * the grid so both stay in step.
 */
package app.databinding;

import android.util.Size;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.BR;
import app.R;
import app.display.ViewBindingAdaptersKt;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.screens.capture.model.RecordingState;

public class CaptureFragmentBindingImpl extends CaptureFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Sized to the four binding slots. The include sits under root index 0 and lands in slot 2
        // as a CameraGridBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_camera_grid"},
            new int[] {2},
            new int[] {R.layout.layout_camera_grid});
        sViewsWithIds = new SparseIntArray();
        // fragment_container has no expressions, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    @NonNull
    private final CameraGridBinding cameraGridBinding;

    public CaptureFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root previewFrame, 1 is cameraPreview, 2 is the grid binding and 3 is
        // fragmentContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CaptureFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one each for the preview size, permissions and recording-state
        // LiveData.
        super(bindingComponent, root, 3
            , (FragmentContainerView) bindings[3]
            , (FrameLayout) bindings[0]
            , (SurfaceView) bindings[1]
            );
        // Clears tags only on the two tagged views. fragmentContainer was located through its id.
        this.previewFrame.setTag(null);
        this.cameraPreview.setTag(null);
        this.cameraGridBinding = (CameraGridBinding) bindings[2];
        // Registers the grid binding as a child of this binding.
        setContainedBinding(this.cameraGridBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and it lies inside every mask used in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the child too means the first pass binds the grid as well as this layout.
        cameraGridBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included grid counts as pending here, even when this binding's own
        // flags are zero.
        if (cameraGridBinding.hasPendingBindings()) {
            return true;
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
            // 0x8 lies in all three read masks, so a new view model re-reads every LiveData and is
            // passed to the grid.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The grid binding observes its own gridEnabled LiveData, so it is given the same
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        cameraGridBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is size, 1 is permissions and
        // 2 is recording state.
        switch (localFieldId) {
            case 0 :
                return onChangePreviewSize((LiveData<Size>) object, fieldId);
            case 1 :
                return onChangePermissionsGranted((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeRecordingState((LiveData<RecordingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreviewSize(LiveData<Size> ViewModelCameraPreviewSize, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Other field ids return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePermissionsGranted(LiveData<Boolean> ViewModelPermissionsGranted, int fieldId) {
        // Same rule as above, setting 0x2 for the permissions LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingState(LiveData<RecordingState> ViewModelRecordingState, int fieldId) {
        // Same rule, setting 0x4 for the recording-state LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together lets notifications that arrive during binding set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCameraPreviewSizeGetValueHeight = 0;
        Size viewModelCameraPreviewSizeGetValue = null;
        int viewModelCameraPreviewSizeGetValueWidth = 0;
        LiveData<Boolean> viewModelPermissionsGranted = null;
        Boolean viewModelPermissionsGrantedGetValue = null;
        RecordingState viewModelRecordingStateGetValue = null;
        CaptureViewModel viewModel = this.viewModel;
        LiveData<RecordingState> viewModelRecordingState = null;
        boolean viewModelPermissionsGrantedGetValueBoolean = false;
        boolean viewModelRecordingStateGetValueNotIdle = false;
        LiveData<Size> viewModelCameraPreviewSize = null;

        // 0x1f is any bit at all. Each group below narrows it further.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is 0x1, 0x8 or 0x10. A size change, a new view model or a full rebind
                // recomputes the size. A permissions change alone does not.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cameraPreviewSize
                            viewModelCameraPreviewSize = viewModel.getCameraPreviewSize();
                        }
                        // Registers even when null, so slot 0 always follows the current view
                        // model's LiveData.
                        updateLiveDataRegistration(0, viewModelCameraPreviewSize);

                        if (viewModelCameraPreviewSize != null) {
                            // read viewModel.cameraPreviewSize.getValue()
                            viewModelCameraPreviewSizeGetValue = viewModelCameraPreviewSize.getValue();
                        }

                        // A null Size leaves width and height at 0, so the frame is sized 0 by 0
                        // until a value arrives.
                        if (viewModelCameraPreviewSizeGetValue != null) {
                            // read viewModel.cameraPreviewSize.getValue().height
                            viewModelCameraPreviewSizeGetValueHeight = viewModelCameraPreviewSizeGetValue.getHeight();
                            // read viewModel.cameraPreviewSize.getValue().width
                            viewModelCameraPreviewSizeGetValueWidth = viewModelCameraPreviewSizeGetValue.getWidth();
                        }
                }
                // 0x1a is 0x2, 0x8 or 0x10, which covers only the inputs of the permissions
                // visibility.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.permissionsGranted
                            viewModelPermissionsGranted = viewModel.getPermissionsGranted();
                        }
                        updateLiveDataRegistration(1, viewModelPermissionsGranted);

                        if (viewModelPermissionsGranted != null) {
                            // read viewModel.permissionsGranted.getValue()
                            viewModelPermissionsGrantedGetValue = viewModelPermissionsGranted.getValue();
                        }

                        // safeUnbox turns a null Boolean into false, so visibility receives false
                        // when no value is present.
                        viewModelPermissionsGrantedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelPermissionsGrantedGetValue);
                }
                // 0x1c is 0x4, 0x8 or 0x10. A null state compares unequal to IDLE, so it yields
                // true and the screen stays on.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.recordingState
                            viewModelRecordingState = viewModel.getRecordingState();
                        }
                        updateLiveDataRegistration(2, viewModelRecordingState);

                        if (viewModelRecordingState != null) {
                            // read viewModel.recordingState.getValue()
                            viewModelRecordingStateGetValue = viewModelRecordingState.getValue();
                        }

                        // read viewModel.recordingState.getValue() != RecordingState.IDLE
                        viewModelRecordingStateGetValueNotIdle = (viewModelRecordingStateGetValue) != (RecordingState.IDLE);
                }
        }
        // The same masks guard the view updates, so a view is touched only when its value was
        // recomputed above.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdaptersKt.setLayoutWidth(this.previewFrame, viewModelCameraPreviewSizeGetValueWidth);
            ViewBindingAdaptersKt.setLayoutHeight(this.previewFrame, viewModelCameraPreviewSizeGetValueHeight);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdaptersKt.visibility(this.previewFrame, viewModelPermissionsGrantedGetValueBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // True whenever the state is anything other than IDLE.
            this.cameraPreview.setKeepScreenOn(viewModelRecordingStateGetValueNotIdle);
        }
        // 0x18 is only a new view model or a full rebind. LiveData changes alone do not hand the
        // model to the grid again.
        if ((dirtyFlags & 0x18L) != 0) {
            this.cameraGridBinding.setViewModel(viewModel);
        }
        // Runs the grid's pending bindings on every pass, after this layout's own updates.
        executeBindingsOn(cameraGridBinding);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cameraPreviewSize
        flag 1 (0x2L): viewModel.permissionsGranted
        flag 2 (0x4L): viewModel.recordingState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
