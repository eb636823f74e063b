package com.valrebex.live.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrebex.live.R;

/**
 * Binding for R.layout.layout_dialog_title, the title bar of the dialogs: the drag indicator, the
 * title and the action text. The layout has no variables, so the binding only finds its views.
 * The app's DataBinderMapperImpl hands the layout_dialog_title tag to SettingsRowBindingImpl, so
 * this binding binds the inflated views itself instead of going through DataBindingUtil.
 */
public class LayoutDialogTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicatorView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.actionView, 3);
    }

    @NonNull
    public final View indicatorView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView actionView;

    private long mDirtyFlags = -1L;

    public LayoutDialogTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutDialogTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.indicatorView = (View) bindings[1];
        this.titleTextView = (TextView) bindings[2];
        this.actionView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the title is added to parent, which must then not be null.
     */
    @NonNull
    public static LayoutDialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogTitleBinding bind(@NonNull View view) {
        return new LayoutDialogTitleBinding(DataBindingUtil.getDefaultComponent(), view);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
