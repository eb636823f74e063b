/*
 * Abstract binding that exposes a capture notification view and holds a capture view model for the
 * capture notification layout. Each inflate and bind overload passes that layout id to
 * ViewDataBinding, using the default component when none is given, and casts the result to this
 * type.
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

import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.widget.CaptureNotificationView;

/**
 * Binding base for R.layout.layout_capture_notification. It exposes the notification view and
 * holds a CaptureViewModel.
 */
public abstract class CaptureNotificationBinding extends ViewDataBinding {

    @Bindable
    protected CaptureViewModel viewModel;

    @NonNull
    public final CaptureNotificationView notificationView;

    /**
     * notificationView is stored once. The subclass passes a local field count of 0 because it
     * observes nothing.
     */
    public CaptureNotificationBinding(Object bindingComponent, View root, int localFieldCount, CaptureNotificationView notificationView) {
        super(bindingComponent, root, localFieldCount);
        this.notificationView = notificationView;
    }

    @NonNull
    public static CaptureNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses DataBindingUtil's default component and delegates to the deprecated overload
        // that calls inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CaptureNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return ((CaptureNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_capture_notification, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static CaptureNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((CaptureNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_capture_notification, null, false, component));
    }

    /**
     * This is a shortcut for bind with the default component.
     */
    public static CaptureNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.layout_capture_notification.
        return ((CaptureNotificationBinding) ViewDataBinding.bind(component, view, R.layout.layout_capture_notification));
    }

    /**
     * Returns the view model most recently stored, or null before any is set.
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
