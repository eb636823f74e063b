/*
 * Abstract binding for the camera_models_settings layout. It exposes that layout's RecyclerView
 * and holds the filter adapter and view model that a concrete subclass pushes into it. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id, and casts the result to this type. The shorter overloads fill in
 * DataBindingUtil's default component. The getters return whatever the subclass setters last
 * stored.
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

import app.R;

import com.valrebex.live.ui.screens.camera_settings.CameraFilterAdapter;
import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel;

public abstract class CameraModelsSettingsBinding extends ViewDataBinding {

    @Bindable
    protected CameraFilterAdapter filterAdapter;
    @Bindable
    protected CameraModelsSettingsViewModel viewModel;

    @NonNull
    public final RecyclerView filterList;

    /**
     * localFieldCount tells the base class how many observable slots the subclass will register;
     * the implementations shown pass 0. filterList is stored once here and never reassigned.
     */
    public CameraModelsSettingsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView filterList) {
        super(bindingComponent, root, localFieldCount);
        this.filterList = filterList;
    }

    @NonNull
    public static CameraModelsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the deprecated two-argument overload with the default component, so
        // every inflate path ends in inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraModelsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraModelsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root. When it is false, root is
        // used only for layout parameters, and it may be null.
        return ((CameraModelsSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_models_settings, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static CameraModelsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((CameraModelsSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_models_settings, null, false, component));
    }

    public static CameraModelsSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraModelsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the view was inflated from camera_models_settings; a view from
        // another layout yields a different binding type.
        return ((CameraModelsSettingsBinding) ViewDataBinding.bind(component, view, R.layout.camera_models_settings));
    }

    @Nullable
    public CameraFilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    @Nullable
    public CameraModelsSettingsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * @param filterAdapter The {@link CameraFilterAdapter}.
     */
    public abstract void setFilterAdapter(@Nullable CameraFilterAdapter filterAdapter);

    /**
     * @param viewModel The {@link CameraModelsSettingsViewModel}.
     */
    public abstract void setViewModel(@Nullable CameraModelsSettingsViewModel viewModel);
}
