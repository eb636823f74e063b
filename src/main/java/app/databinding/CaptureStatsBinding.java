/*
 * Binds a CaptureViewModel's viewer count and live-stream time to two text views of a
 * capture-controls layout. Setting the model, or a change in either LiveData, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, re-registers the LiveData it reads and updates only the views whose bits are set.
 * Observable slot 0 is the viewer count and slot 1 the stream time, and onFieldChange routes by
 * those same ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.config.BindingIds;
import app.R;
import app.display.ViewBindingAdaptersKt;

import com.valrebex.live.ui.screens.capture.CaptureViewModel;

public class CaptureStatsBinding extends CaptureControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the liveStreamTimeView id to slot 3 of the bindings array, which mapBindings fills by
     * view id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.liveStreamTimeView, 3);
    }

    @NonNull
    private final TextView liveStreamTimeView;

    @NonNull
    private final TextView viewersCountView;

    // dirty bits: 0x1 viewersCount, 0x2 liveStreamTime, 0x4 viewModel, 0x8 invalidate all
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root into a four-slot array; the private constructor then takes the
     * views out of it by index.
     */
    public CaptureStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private CaptureStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the observable-slot count for the viewer count and stream time, and slots 3
        // and 0 as the superclass's two LinearLayouts.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tag each view was found by, now that a field holds the reference.
        this.rightPanel.setTag(null);
        this.viewersCountView = (TextView) bindings[1];
        this.viewersCountView.setTag(null);
        this.liveStreamTimeView = (TextView) bindings[2];
        this.liveStreamTimeView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only the invalidate-all bit 0x8, which both
        // update masks in executeBindings include, so the first pass fills both views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData slots are watched; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewersCount((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeLiveStreamTime((LiveData<Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewersCount(LiveData<Integer> LiveData, int fieldId) {
        // Only a whole-value change (BindingIds._all) marks the value dirty; returning true tells
        // the library to schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveStreamTime(LiveData<Long> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true; 
        // Returns false for any id other than viewModel, so the caller can tell that the variable
        // is not part of this layout.
        if (BindingIds.viewModel == variableId) {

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
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model refreshes both text views and
            // moves both LiveData registrations onto the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long field_dirtyFlags;
        synchronized (this) {
            // Because the bits are copied and cleared under the lock, a change that arrives during
            // the update sets fresh bits for the next pass and is not lost.
            field_dirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CaptureViewModel field_viewModel = this.viewModel;
        String viewersCountText = null;
        long liveStreamTime;
        if ((field_dirtyFlags & 0xfL) != 0L) {
            // 0xd is viewersCount, viewModel and invalidate-all; a stream-time change alone (0x2)
            // skips this block and leaves the viewer text untouched.
            if ((field_dirtyFlags & 0xdL) != 0L) {
                LiveData<Integer> livedata_viewModel_viewersCount;
                if (field_viewModel != null) {
                    livedata_viewModel_viewersCount = field_viewModel.getViewersCount();
                } else {
                    livedata_viewModel_viewersCount = null;
                }
                updateLiveDataRegistration(0, livedata_viewModel_viewersCount);
                // safeUnbox turns a null model, LiveData or value into 0, so the view then shows
                // "0".
                viewersCountText = Integer.toString(safeUnbox(livedata_viewModel_viewersCount != null ? livedata_viewModel_viewersCount.getValue() : null));
            } else {
                viewersCountText = null;
            }
            // 0xe is liveStreamTime, viewModel and invalidate-all; a viewer-count change alone
            // (0x1) skips it.
            if ((field_dirtyFlags & 0xeL) != 0L) {
                LiveData<Long> livedata_viewModel_liveStreamTime;
                if (field_viewModel != null) {
                    livedata_viewModel_liveStreamTime = field_viewModel.getLiveStreamTime();
                } else {
                    livedata_viewModel_liveStreamTime = null;
                }
                updateLiveDataRegistration(1, livedata_viewModel_liveStreamTime);
                liveStreamTime = safeUnbox(livedata_viewModel_liveStreamTime != null ? livedata_viewModel_liveStreamTime.getValue() : null);
            } else {
                liveStreamTime = 0L;
            }
        } else {
            liveStreamTime = 0L;
        }
        if ((field_dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.viewersCountView, viewersCountText);
        }
        if ((field_dirtyFlags & 0xeL) != 0L) {
            // The setStreamingTime adapter turns the raw long into the displayed text.
            ViewBindingAdaptersKt.setStreamingTime(this.liveStreamTimeView, liveStreamTime);
        }
    }
}
