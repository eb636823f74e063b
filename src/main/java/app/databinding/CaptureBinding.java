/*
 * Abstract binding that owns the close button view and the capture view model for the capture
 * close-button layout. Its static inflate and bind overloads route to ViewDataBinding with that
 * layout id and cast the result, and a concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.valrebex.live.ui.screens.capture.CaptureViewModel;

/**
 * Binding base for R.layout.layout_capture_close_button. It exposes the close button and the
 * CaptureViewModel it is bound to.
 */
public abstract class CaptureBinding extends ViewDataBinding {

    @Bindable
    protected CaptureViewModel viewModel;

    @NonNull
    public final ImageView closeButton;

    /**
     * closeButton is assigned once here. localFieldCount is the number of LiveData slots the
     * subclass will register; the implementation shown passes 1.
     */
    public CaptureBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }

    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses DataBindingUtil's default component and ends in the deprecated overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and may be null.
        return ((CaptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_capture_close_button, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((CaptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_capture_close_button, null, false, component));
    }

    /**
     * This is a shortcut for bind with the default component.
     */
    public static CaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.layout_capture_close_button.
        return ((CaptureBinding) ViewDataBinding.bind(component, view, R.layout.layout_capture_close_button));
    }

    /**
     * Returns the view model last passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public CaptureViewModel getViewModel() {
        return viewModel;
    }

    /**
     * @param viewModel The {@link CaptureViewModel}.
     */
    public abstract void setViewModel(@Nullable CaptureViewModel viewModel);
}
