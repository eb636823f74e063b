/*
 * Abstract binding for R.layout.filter_settings that exposes the RecyclerView filterList and two
 * bindable variables, a CameraFilterAdapter and a CameraFilterSettingsViewModel, whose setters a
 * subclass implements. Each static inflate or bind overload without a component fills in
 * DataBindingUtil's default component and delegates to the overload taking one. That overload
 * inflates or binds the filter_settings layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.live.ui.screens.camera_settings.CameraFilterAdapter;
import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel;

import app.config.R;

public abstract class FilterSettingsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView filterList;
    // variables
    @Bindable
    protected CameraFilterAdapter adapter;
    /**
     * Subclasses store the value and schedule a rebind; the getter only returns the stored field.
     */
    public abstract void setAdapter(@Nullable CameraFilterAdapter adapter);
    @Nullable
    public CameraFilterAdapter getAdapter() { return adapter; }
    @Bindable
    protected CameraFilterSettingsViewModel viewModel;
    public abstract void setViewModel(@Nullable CameraFilterSettingsViewModel viewModel);
    @Nullable
    public CameraFilterSettingsViewModel getViewModel() { return viewModel; }

    /**
     * The local field count is passed straight to ViewDataBinding, and the RecyclerView is
     * captured once as a final field.
     */
    public FilterSettingsBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        RecyclerView filterList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterList = filterList;
    }

    @NonNull
    public static FilterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    @NonNull
    public static FilterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while filter_settings is bound to this class.
        return (FilterSettingsBinding)inflateInternal(inflater, R.layout.filter_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FilterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    @NonNull
    public static FilterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view that the caller must add
        // to a parent.
        return (FilterSettingsBinding)inflateInternal(inflater, R.layout.filter_settings, null, false, bindingComponent);
    }

    public static FilterSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    public static FilterSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a filter_settings layout, or the cast fails.
        return (FilterSettingsBinding)bind(bindingComponent, view, R.layout.filter_settings);
    }
}
