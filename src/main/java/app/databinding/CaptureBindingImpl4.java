/*
 * Binds the capture screen's views to a CaptureViewModel. Three LiveData sources (recording state,
 * selected event, selected platforms) and the view model itself each set one bit in mDirtyFlags.
 * executeBindings then runs only the view updates whose mask shares a bit with its snapshot of
 * those flags. Text edits and two image-view clicks come back through onTextChanged and onClick,
 * which forward to whatever view model is current and do nothing while it is null. The first pass
 * after construction or invalidateAll (bit 0x10) attaches those listeners. LiveData changes arrive
 * through onFieldChange, whose slots 0 to 2 match the updateLiveDataRegistration calls.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.config.BindingIds;
import app.config.ResourceIds;
import app.callbacks.listeners.ClickListener;
import app.callbacks.listeners.TextChangedListener;
import app.display.ViewBindingAdaptersKt;

import com.valrebex.live.service.model.vimeo.VmVideo;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.screens.capture.model.RecordingState;
import com.valrebex.live.ui.screens.capture.model.SelectedStreamingPlatforms;
import com.valrebex.live.ui.screens.common.dialog.AnchorDialog;

public class CaptureBindingImpl4 extends CaptureBinding4 implements TextChangedListener.TextChangedCallback, ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with these ids are located by id rather than by binding tag. Their indices 9 and
        // 10 are the slots the constructor passes on for the text view and the barrier.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.captureTextView, 9);
        sViewsWithIds.put(ResourceIds.ViewIds.captureBarrier, 10);
    }

    // listeners
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback1;
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x10
     * alone. Bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1;

    public CaptureBindingImpl4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of view slots, indices 0 to 10, that mapBindings fills from binding
        // tags and from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, sViewsWithIds));
    }
    private CaptureBindingImpl4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: the LiveData slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The nine tagged views, indices 0 to 8, have their tags cleared after mapping. The two
        // views found by id are not touched here.
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.thirdImageView.setTag(null);
        this.fourthImageView.setTag(null);
        this.fifthImageView.setTag(null);
        this.sixthImageView.setTag(null);
        this.constraintLayout.setTag(null);
        this.inputField.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new TextChangedListener(this, 1);
        // The ids 3 and 2 given to the click listeners are the sourceId cases onClick switches on:
        // 3 leads to handleDestinationsAction and 2 to handleEventTitleAction.
        mCallback14 = new ClickListener(this, 3);
        mCallback15 = new ClickListener(this, 2);
        // invalidate target and the dirty flags
        invalidateAll();
    }

    /**
     * Only a whole-value change (BindingIds._all) sets bit 0x1. Any other field id returns false
     * and causes no rebind.
     */
    private boolean onChangeRecordingState(LiveData<RecordingState> RecordingState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeRecordingState but with bit 0x2. A new selected event therefore reruns
     * only the blocks under mask 0x1a: the title icon, the input field's enabled state and its
     * text.
     */
    private boolean onChangeSelectedEvent(MutableLiveData<VmVideo> SelectedEvent, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 under the same rule. Mask 0x1c then refreshes the four platform icons and the
     * footer text.
     */
    private boolean onChangeSelectedPlatforms(LiveData<SelectedStreamingPlatforms> SelectedPlatforms, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in every block mask except the listener one (0x10). A new view model therefore
     * rereads and re-registers all three LiveData sources on the next pass, but leaves the
     * listeners as they are.
     */
    @Override
    public void setViewModel(@Nullable CaptureViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * sourceId is not checked because this binding creates a single text listener. The new text
     * reaches handleTitleChanged only while a view model is set, and the three int arguments are
     * dropped.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CaptureViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.handleTitleChanged(callbackArg_0);
        }
    }
    /**
     * Reads the view model at click time, so clicks made after setViewModel reach the new model. A
     * null model, or a sourceId other than 3 or 2, does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        CaptureViewModel viewModel1 = this.viewModel;
        // viewModel
        CaptureViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 3: {

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel1.handleDestinationsAction(callbackArg_1, AnchorDialog.Position.BOTTOM_LEFT);
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.handleEventTitleAction(callbackArg_1, AnchorDialog.Position.BOTTOM_LEFT);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The same monitor guards each read and write of mDirtyFlags, since setters, LiveData
        // changes and executeBindings all touch it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. 0x10 lies in every block
                // mask, so this reruns every update, including the listener setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the recording state,
        // 1 the selected event, 2 the selected platforms. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordingState((LiveData<RecordingState>) object, fieldId);
            case 1 :
                return onChangeSelectedEvent((MutableLiveData<VmVideo>) object, fieldId);
            case 2 :
                return onChangeSelectedPlatforms((LiveData<SelectedStreamingPlatforms>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock. A change that arrives while the views update sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        String selectedEventGetValueName = null;
        boolean selectedPlatformsGetValueIsVimeoOnly = false;
        Drawable eventTitleDrawable = null;
        boolean recordingStateGetValueRecordingStateIDLE = false;
        boolean selectedEventGetValueIsNewEvent = false;
        boolean selectedPlatformsGetValueHasFacebook = false;
        boolean selectedPlatformsGetValueHasYoutube = false;
        boolean selectedPlatformsGetValueHasVimeo = false;
        boolean selectedPlatformsGetValueHasRtmp = false;

        // viewModel
        CaptureViewModel viewModel = this.viewModel;

        // 0x1f covers bits 0 to 4. Every later mask lies inside it, so without any of these bits
        // nothing is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is bits 0, 3 and 4: a recording state change, a new view model or a full
            // invalidate. With no view model, slot 0 is registered with null and the IDLE test
            // yields false.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<RecordingState> recordingState = null;
                if (viewModel != null) {
                    // read viewModel.recordingState
                    recordingState = viewModel.getRecordingState();
                }
                // Runs each time this block does, so a LiveData replaced by a new view model is
                // observed under slot 0, which onFieldChange maps back to bit 0x1.
                updateLiveDataRegistration(0, recordingState);

                // read viewModel.recordingState.getValue()
                RecordingState recordingStateGetValue = ((recordingState) != null) ? (recordingState).getValue() : null;

                // read viewModel.recordingState.getValue() == RecordingState.IDLE
                recordingStateGetValueRecordingStateIDLE = (recordingStateGetValue) == (RecordingState.IDLE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<VmVideo> selectedEvent = null;
                if (viewModel != null) {
                    // read viewModel.selectedEvent
                    selectedEvent = viewModel.getSelectedEvent();
                }
                updateLiveDataRegistration(1, selectedEvent);

                // read viewModel.selectedEvent.getValue()
                VmVideo selectedEventGetValue = ((selectedEvent) != null) ? (selectedEvent).getValue() : null;

                // With no selected event, both values keep their defaults: the input field is
                // disabled and its text set to null.
                if (selectedEventGetValue != null) {
                    // read viewModel.selectedEvent.getValue().isNewEvent()
                    selectedEventGetValueIsNewEvent = selectedEventGetValue.isNewEvent();
                    // read viewModel.selectedEvent.getValue().getName()
                    selectedEventGetValueName = selectedEventGetValue.getName();
                }

                // read viewModel.selectedEvent.getValue().getName().isEmpty(), false when there is no name
                boolean selectedEventGetValueNameEmpty = (selectedEventGetValueName) != null ? selectedEventGetValueName.isEmpty() : false;
                if(selectedEventGetValueNameEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // Example: a name of "" picks emptyTitleIcon, while "Live talk" or a null name
                // picks titleIcon. The drawable is loaded with the sixth image view's context and
                // applied to that same view further down.
                eventTitleDrawable = AppCompatResources.getDrawable(sixthImageView.getContext(), selectedEventGetValueNameEmpty ? ResourceIds.DrawableIds.emptyTitleIcon : ResourceIds.DrawableIds.titleIcon);
            }
            // 0x1c is bits 2, 3 and 4. When the platforms value or the view model is null, all
            // five booleans stay false and every platform view is given visibility false.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<SelectedStreamingPlatforms> selectedPlatforms = null;
                if (viewModel != null) {
                    // read viewModel.selectedPlatforms
                    selectedPlatforms = viewModel.getSelectedPlatforms();
                }
                updateLiveDataRegistration(2, selectedPlatforms);

                // read viewModel.selectedPlatforms.getValue()
                SelectedStreamingPlatforms selectedPlatformsGetValue = ((selectedPlatforms) != null) ? (selectedPlatforms).getValue() : null;

                if (selectedPlatformsGetValue != null) {
                    selectedPlatformsGetValueHasFacebook = selectedPlatformsGetValue.getHasFacebook();
                    selectedPlatformsGetValueHasYoutube = selectedPlatformsGetValue.getHasYoutube();
                    selectedPlatformsGetValueHasVimeo = selectedPlatformsGetValue.getHasVimeo();
                    selectedPlatformsGetValueIsVimeoOnly = selectedPlatformsGetValue.isVimeoOnly();
                    selectedPlatformsGetValueHasRtmp = selectedPlatformsGetValue.getHasRtmp();
                }
            }
        }
        // Each icon follows one platform flag, while the footer text follows isVimeoOnly.
        if ((0x1cL & dirtyFlags) != 0) {

            ViewBindingAdaptersKt.visibility(this.firstImageView, selectedPlatformsGetValueHasFacebook);
            ViewBindingAdaptersKt.visibility(this.secondImageView, selectedPlatformsGetValueHasRtmp);
            ViewBindingAdaptersKt.visibility(this.thirdImageView, selectedPlatformsGetValueHasVimeo);
            ViewBindingAdaptersKt.visibility(this.fourthImageView, selectedPlatformsGetValueHasYoutube);
            ViewBindingAdaptersKt.visibility(this.footerText, selectedPlatformsGetValueIsVimeoOnly);
        }
        // Only a full invalidate sets 0x10, so the click and text listeners are attached on the
        // first pass and after invalidateAll, not on every data change.
        if ((0x10L & dirtyFlags) != 0) {

            ViewBindingAdaptersKt.setOnClickWithDelay(this.fifthImageView, this.mCallback14);
            ViewBindingAdaptersKt.setOnClickWithDelay(this.sixthImageView, this.mCallback15);
            // Only the on-text-changed slot is filled; the before, after and attribute-changed
            // slots get null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, this.mCallback1, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.sixthImageView, eventTitleDrawable);
            // Editing is allowed only for a new event; an existing event's name is shown in a
            // disabled field.
            this.inputField.setEnabled(selectedEventGetValueIsNewEvent);
            TextViewBindingAdapter.setText(this.inputField, selectedEventGetValueName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes true only when the current recording state is RecordingState.IDLE; a null
            // state gives false.
            ViewBindingAdaptersKt.visibility(this.constraintLayout, recordingStateGetValueRecordingStateIDLE);
        }
    }

    /**
     * Accepts only the viewModel id and returns false for any other, leaving the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.recordingState
        flag 1 (0x2L): viewModel.selectedEvent
        flag 2 (0x4L): viewModel.selectedPlatforms
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): selected event name is not empty
        flag 6 (0x40L): selected event name is empty
    flag mapping end*/
}
