/*
 * Abstract data-binding base for a list layout with a title TextView, a message TextView and a
 * RecyclerView. It has three bindable variables: an adapter, an item decoration and a
 * BaseListViewModel. Getters read the protected fields, while the setters are left to concrete
 * subclasses. Every static inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the list_layout id, and the shorter forms use DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.live.ui.screens.common.adapter.BaseDataBindingAdapter;
import com.valrebex.live.ui.screens.common.viewmodel.BaseListViewModel;

import app.config.ResourceIds;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stays null until a subclass setter assigns it; getAdapter returns it unchanged.
     */
    @Bindable
    protected BaseDataBindingAdapter adapter;

    @Bindable
    protected RecyclerView.ItemDecoration itemDecoration;

    /**
     * Typed with Object elements. Java generics are invariant, so a caller must supply a
     * BaseListViewModel<Object>, not one with a narrower element type.
     */
    @Bindable
    protected BaseListViewModel<Object> viewModel;

    /**
     * The base only stores the three views. _localFieldCount sets how many observable fields the
     * subclass may register.
     */
    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
        TextView messageView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.messageView = messageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable BaseDataBindingAdapter adapter);

    @Nullable
    public BaseDataBindingAdapter getAdapter() {
        return adapter;
    }

    public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public abstract void setViewModel(@Nullable BaseListViewModel<Object> viewModel);

    @Nullable
    public BaseListViewModel<Object> getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast succeeds only when list_layout's generated binding is a ListBinding subclass.
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, leaving the root detached.
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.list_layout, null, false, component);
    }

    public static ListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a list_layout inflation.
        return (ListBinding) ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.list_layout);
    }
}
