/*
 * Binds a BaseListViewModel to a list screen made of a recycler view fed through an adapter, a
 * loading frame, and an error frame with title and message text. Setters and LiveData callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings takes and clears the bits,
 * reads only the LiveData whose masks are hit, and re-registers them in observable slots 0 to 4
 * (loading, error visibility, data visibility, data, error message). It then writes only the
 * affected views. Bits above 0x100 record error and data visibility for a single pass and are
 * never stored back, and the previously applied item decoration is kept so the decoration adapter
 * receives it alongside the new one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.config.BindingIds;
import app.display.ViewBindingAdaptersKt;

import com.valrebex.live.ui.screens.common.adapter.BaseDataBindingAdapter;
import com.valrebex.live.ui.screens.common.adapter.BaseDataBindingAdapterKt;
import com.valrebex.live.ui.screens.common.viewmodel.BaseListViewModel;
import com.valrebex.live.ui.screens.common.viewmodel.ErrorMessage;

import java.util.List;

public class ListScreenBinding extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewIds = null;

    /**
     * Taken from slot 2 of the bindings array; its visibility follows the error-visibility
     * LiveData.
     */
    @NonNull
    private final LinearLayout errorFrame;

    @NonNull
    private final FrameLayout loadingFrame;

    // item decoration currently applied to the recycler view
    private RecyclerView.ItemDecoration oldVariable;

    // dirty bits: 0x1 loading, 0x2 errorVisibility, 0x4 dataVisibility, 0x8 data, 0x10 errorMessage,
    // 0x20 itemDecoration, 0x40 adapter, 0x80 viewModel, 0x100 invalidate all
    private long dirtyFlags = -1L;

    /**
     * sViewIds is null, so all five slots are filled from binding tags in the layout.
     */
    public ListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching the five ids onFieldChange handles; bindings 4, 3 and 1
        // become the superclass's title, message and recycler views.
        super(bindingComponent, root, 5
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[1]
        );
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.recyclerView.setTag(null);
        this.loadingFrame = (FrameLayout) bindings[0];
        this.loadingFrame.setTag(null);
        this.errorFrame = (LinearLayout) bindings[2];
        this.errorFrame.setTag(null);
        setRootTag(root);
        // Sets only 0x100, which every mask in executeBindings includes, so the first pass reads
        // every LiveData and writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id matches the first argument of an updateLiveDataRegistration call in
        // executeBindings; for example, a change in slot 3 sets the data bit 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeErrorVisibility((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeDataVisibility((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeData((LiveData<List<Object>>) object, fieldId);
            case 4:
                return onChangeErrorMessage((LiveData<ErrorMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> LiveData, int fieldId) {
        // Only a whole-value change counts; returning true makes the library schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorVisibility(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVisibility(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(LiveData<List<Object>> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(LiveData<ErrorMessage> LiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the three variables this layout declares and returns false for any other id.
        if (BindingIds.itemDecoration == variableId) {

            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (BindingIds.adapter == variableId) {

            setAdapter((BaseDataBindingAdapter) variable);
        }
        else if (BindingIds.viewModel == variableId) {

            setViewModel((BaseListViewModel<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration) {
        this.itemDecoration = ItemDecoration;
        synchronized (this) {
            // 0x20 feeds only the item-decoration mask 0x120, so changing the decoration alone
            // skips the large block and touches no other view.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.itemDecoration);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BaseDataBindingAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // 0x40 is in mask 0x1c9, so a new adapter also re-reads loading and data and rebinds
            // the recycler view with them.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BaseListViewModel<java.lang.Object> ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 is in every mask, so a new model re-registers all five LiveData and refreshes
            // every view; with a null model every value unboxes to false and the recycler view
            // turns invisible.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long field_dirtyFlags;
        synchronized (this) {
            // Because the bits are copied and cleared under the lock, a change arriving mid-pass
            // sets fresh bits for the next pass.
            field_dirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RecyclerView.ItemDecoration field_itemDecoration = this.itemDecoration;
        BaseDataBindingAdapter field_adapter = this.adapter;
        BaseListViewModel<java.lang.Object> field_viewModel = this.viewModel;
        // 0x1c9 covers loading, data, adapter, viewModel and invalidate-all, the inputs that
        // bindAdapter uses.
        long adapterDirty = field_dirtyFlags & 0x1c9L;
        LiveData<ErrorMessage> livedata_viewModel_errorMessage = null;
        boolean loading;
        boolean errorVisible;
        boolean errorFrameVisible;
        int recyclerViewVisibility;
        ErrorMessage errorMessage;
        List data;
        String title;
        String message;
        // 0x1df is every stored bit except itemDecoration 0x20; when only the decoration changed,
        // the else branch supplies defaults that no later write uses.
        if ((field_dirtyFlags & 0x1dfL) != 0L) {
            if (adapterDirty != 0L) {
                LiveData<Boolean> livedata_viewModel_loading;
                LiveData<List<Object>> livedata_viewModel_data;
                if (field_viewModel != null) {
                    livedata_viewModel_loading = field_viewModel.getLoading();
                    livedata_viewModel_data = field_viewModel.getData();
                } else {
                    livedata_viewModel_loading = null;
                    livedata_viewModel_data = null;
                }
                updateLiveDataRegistration(0, livedata_viewModel_loading);
                updateLiveDataRegistration(3, livedata_viewModel_data);
                Boolean loadingValue = livedata_viewModel_loading != null ? livedata_viewModel_loading.getValue() : null;
                if (livedata_viewModel_data != null) {
                    data = livedata_viewModel_data.getValue();
                } else {
                    data = null;
                }
                // A null loading value unboxes to false.
                loading = safeUnbox(loadingValue);
            } else {
                data = null;
                loading = false;
            }
            // 0x192 adds the errorMessage bit 0x10 to error visibility's own bits, because the
            // title visibility computed below depends on both.
            long errorVisibilityDirty = field_dirtyFlags & 0x192L;
            if (errorVisibilityDirty != 0L) {
                LiveData<Boolean> livedata_viewModel_errorVisibility;
                if (field_viewModel != null) {
                    livedata_viewModel_errorVisibility = field_viewModel.getErrorVisibility();
                } else {
                    livedata_viewModel_errorVisibility = null;
                }
                updateLiveDataRegistration(1, livedata_viewModel_errorVisibility);
                Boolean errorVisibilityValue;
                if (livedata_viewModel_errorVisibility != null) {
                    errorVisibilityValue = livedata_viewModel_errorVisibility.getValue();
                } else {
                    errorVisibilityValue = null;
                }
                errorVisible = safeUnbox(errorVisibilityValue);
                if (errorVisibilityDirty != 0L) {
                    if (errorVisible) {
                        // 0x400 marks the error as visible for this pass and triggers the message
                        // read after this block.
                        field_dirtyFlags |= 0x400L;
                    } else {
                        field_dirtyFlags |= 0x200L;
                    }
                }
                // 0x182 covers errorVisibility, viewModel and invalidate-all; when only the error
                // message changed (0x10), the frame's final write is skipped too, so the frame
                // keeps its visibility.
                errorFrameVisible = (field_dirtyFlags & 0x182L) != 0L ? safeUnbox(errorVisibilityValue) : false;
            } else {
                errorFrameVisible = false;
                errorVisible = false;
            }
            // 0x184 covers dataVisibility, viewModel and invalidate-all.
            long dataVisibilityDirty = field_dirtyFlags & 0x184L;
            if (dataVisibilityDirty != 0L) {
                LiveData<Boolean> livedata_viewModel_dataVisibility;
                if (field_viewModel != null) {
                    livedata_viewModel_dataVisibility = field_viewModel.getDataVisibility();
                } else {
                    livedata_viewModel_dataVisibility = null;
                }
                updateLiveDataRegistration(2, livedata_viewModel_dataVisibility);
                boolean dataVisible = safeUnbox(livedata_viewModel_dataVisibility != null ? livedata_viewModel_dataVisibility.getValue() : null);
                if (dataVisibilityDirty != 0L) {
                    field_dirtyFlags |= dataVisible ? 0x1000L : 0x800L;
                }
                // A false or missing value makes the recycler view INVISIBLE rather than GONE, so
                // it keeps its layout space.
                if (!dataVisible) {
                    recyclerViewVisibility = View.INVISIBLE;
                } else {
                    recyclerViewVisibility = View.VISIBLE;
                }
            } else {
                recyclerViewVisibility = View.VISIBLE;
            }
            // 0x190 covers errorMessage, viewModel and invalidate-all; a null ErrorMessage clears
            // both texts.
            if ((field_dirtyFlags & 0x190L) != 0L) {
                if (field_viewModel != null) {
                    livedata_viewModel_errorMessage = field_viewModel.getErrorMessage();
                } else {
                    livedata_viewModel_errorMessage = null;
                }
                updateLiveDataRegistration(4, livedata_viewModel_errorMessage);
                if (livedata_viewModel_errorMessage != null) {
                    errorMessage = livedata_viewModel_errorMessage.getValue();
                } else {
                    errorMessage = null;
                }
                if (errorMessage != null) {
                    title = errorMessage.getTitle();
                    message = errorMessage.getMessage();
                } else {
                    message = null;
                    title = null;
                }
            } else {
                title = null;
                errorMessage = null;
                message = null;
            }
        } else {
            title = null;
            data = null;
            errorMessage = null;
            message = null;
            errorFrameVisible = false;
            loading = false;
            recyclerViewVisibility = View.VISIBLE;
            errorVisible = false;
        }
        // the message is only read when the error is visible
        boolean hasMessage;
        // Runs only when the error is visible and rereads the message even if the block above
        // skipped it, for example when only errorVisibility (0x2) changed.
        if ((field_dirtyFlags & 0x400L) != 0L) {
            LiveData<ErrorMessage> errorMessageData = field_viewModel != null ? field_viewModel.getErrorMessage() : livedata_viewModel_errorMessage;
            updateLiveDataRegistration(4, errorMessageData);
            if (errorMessageData != null) {
                errorMessage = errorMessageData.getValue();
            }
            if (errorMessage != null) {
                message = errorMessage.getMessage();
            }
            // Null and empty messages both count as no message.
            hasMessage = !(message != null ? message.isEmpty() : true);
        } else {
            hasMessage = false;
        }
        long errorDirty = field_dirtyFlags & 0x192L;
        // Example: a visible error with message "Timeout" gives true, while a visible error with
        // an empty message, or a hidden error, gives false.
        boolean messageVisible = errorDirty != 0L ? safeUnbox(Boolean.valueOf(!errorVisible ? false : hasMessage)) : false;
        if ((field_dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if (errorDirty != 0L) {
            // The title view is shown only when an error is visible and its message is non-empty.
            ViewBindingAdaptersKt.visibility(this.titleView, messageVisible);
        }
        if ((field_dirtyFlags & 0x184L) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        long itemDecorationDirty = field_dirtyFlags & 0x120L;
        if (itemDecorationDirty != 0L) {
            // The adapter receives the previously applied decoration along with the new one;
            // oldVariable is updated only after this call, so here it still holds the old value.
            ViewBindingAdaptersKt.setItemDecoration(this.recyclerView, oldVariable, field_itemDecoration);
        }
        if ((field_dirtyFlags & 0x1c9L) != 0L) {
            // bindAdapter gets the adapter, the current list and the loading flag together; data
            // is null when the model or its LiveData is null.
            BaseDataBindingAdapterKt.bindAdapter(this.recyclerView, field_adapter, data, loading);
        }
        if ((field_dirtyFlags & 0x182L) != 0L) {
            ViewBindingAdaptersKt.visibility(this.errorFrame, errorFrameVisible);
        }
        if (itemDecorationDirty != 0L) {
            // Keeps the decoration just applied so the next change can pass it as the old one.
            oldVariable = field_itemDecoration;
        }
    }
}
