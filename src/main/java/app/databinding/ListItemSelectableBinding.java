package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.callbacks.listeners.ClickListener;
import app.display.ViewBindingAdaptersKt;

import com.valrebex.live.ui.screens.common.adapter.SelectableListItem;

/**
 * Binds one row of a multi-selection list: title, subtitle, the selection check box and the
 * optional action text. The selection consumer arrives as actionClickListener and gets the item
 * when the action text is clicked. Dirty bits are 0x1 for item, 0x2 for selection and 0x4 for a
 * full invalidation.
 */
public class ListItemSelectableBinding extends SelectableItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener actionClickListener;
    private long mDirtyFlags = -1L;

    public ListItemSelectableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root and 1 to 4 are the tagged title, check box, subtitle and
        // action text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemSelectableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatCheckBox) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.titleView.setTag(null);
        this.checkBox.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable SelectableListItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setSelection(@Nullable Consumer selection) {
        this.selection = selection;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionClickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SelectableListItem) variable);
        }
        else if (BR.actionClickListener == variableId) {
            setSelection((Consumer) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectableListItem item = this.item;
        String title = null;
        String subtitle = null;
        String actionTitle = null;
        boolean selected = false;

        // 0x5 = item changed | full invalidation. A null item clears the texts and the check.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                title = item.getTitle();
                subtitle = item.getSubtitle();
                actionTitle = item.getActionTitle();
                selected = item.getSelected();
            }
        }
        // The click listener is final, so it is attached on a full invalidation only.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.setOnClickWithDelay(this.detailView, actionClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            TextViewBindingAdapter.setText(this.detailView, actionTitle);
            // Rows without an action title show no action text.
            ViewBindingAdaptersKt.visibility(this.detailView, actionTitle != null);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The consumer and the item are read at click time. Without either the click is dropped.
        Consumer selection = this.selection;
        SelectableListItem item = this.item;
        if (selection != null && item != null) {
            selection.accept(item);
        }
    }
}
