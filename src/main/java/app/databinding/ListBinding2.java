/*
 * Binding base for the fragment_privacy_list layout. Its static factories inflate or bind that
 * layout through ViewDataBinding and cast the result to this type. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent(), and SimpleListBinding is the shown subclass
 * that supplies the recycler view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * Abstract base for bindings of the fragment_privacy_list layout, exposing only its recycler
 * view.
 */
public abstract class ListBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable slots the subclass watches; SimpleListBinding
     * passes 0.
     */
    public ListBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns a binding whose root is not attached to any parent.
     */
    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_list, null, false, bindingComponent);
    }

    /**
     * With attachToParent true the root is added to parent; otherwise parent only supplies layout
     * params.
     */
    @NonNull
    public static ListBinding2 inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithGroup(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListBinding2 inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy_list, parent, attachToParent, bindingComponent);
    }

    /**
     * root must have been inflated from fragment_privacy_list, since the result is cast to this
     * type.
     */
    public static ListBinding2 bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding2 bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (ListBinding2) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_privacy_list);
    }
}
