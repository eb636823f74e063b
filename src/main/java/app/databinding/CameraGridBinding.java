/*
 * Abstract base for the layout_camera_grid binding. It holds the CameraGridView found at
 * construction and the CaptureViewModel variable, and leaves setViewModel to the generated
 * subclass. Each static inflate or bind overload that takes no component fetches DataBindingUtil's
 * default one. It then delegates to an overload that calls inflateInternal or bind with
 * R.layout.layout_camera_grid and casts the result to this type.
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

import app.R;
import com.valrebex.live.ui.screens.capture.CameraGridView;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

public abstract class CameraGridBinding extends ViewDataBinding {

    /**
     * The view passed here is stored once and never reassigned, because the field is final.
     */
    public CameraGridBinding(Object _bindingComponent, View _root, int _localFieldCount, CameraGridView gridView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
    }

    @NonNull
    public final CameraGridView gridView;

    @Bindable
    protected CaptureViewModel viewModel;

    public abstract void setViewModel(@Nullable CaptureViewModel viewModel);

    @Nullable
    public CaptureViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CameraGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because layout_camera_grid is the layout inflated.
        return (CameraGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_camera_grid, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CameraGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a tree that is not added to any ViewGroup.
        return (CameraGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_camera_grid, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_camera_grid for the cast to hold.
     */
    public static CameraGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraGridBinding bind(@NonNull View view, @Nullable Object component) {
        return (CameraGridBinding) bind(component, view, R.layout.layout_camera_grid);
    }
}
