/*
 * The overloads that take no component fetch DataBindingUtil's default and delegate to the
 * deprecated overloads that accept one. Those call inflateInternal or bind with
 * layout_camera_surface and cast the result. The three view references are fixed when the subclass
 * constructor passes them in. viewModel is the only mutable state: the subclass's setViewModel
 * writes it and getViewModel reads it back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.R;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

/**
 * Binding for layout_camera_surface. It exposes the fragment container, the preview frame and the
 * camera SurfaceView, and the subclass implements setViewModel.
 */
public abstract class CaptureFragmentBinding extends ViewDataBinding {
    @Bindable
    protected CaptureViewModel viewModel;

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final FrameLayout previewFrame;
    @NonNull
    public final SurfaceView cameraPreview;


    /**
     * Stores each view as given without checking for null. Arguments must arrive in container,
     * frame, surface order.
     */
    public CaptureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer, FrameLayout previewFrame, SurfaceView cameraPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.previewFrame = previewFrame;
        this.cameraPreview = cameraPreview;
    }

    /**
     * The subclass stores the model, flags it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable CaptureViewModel viewModel);

    @Nullable
    public CaptureViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree with no parent that is not attached, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because layout_camera_surface is the layout inflated here.
        return (CaptureFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_camera_surface, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CaptureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the caller is responsible for placing the root.
        return (CaptureFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_camera_surface, null, false, component);
    }

    public static CaptureFragmentBinding bind(@NonNull View view) {
        // Uses the default component and relies on the same layout check as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_camera_surface, or binding it fails.
        return (CaptureFragmentBinding) bind(component, view, R.layout.layout_camera_surface);
    }
}
