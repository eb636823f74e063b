/*
 * Declares the binding for the CAPTURE_PERMISSIONS layout: a permissions container, a request
 * button and a bindable CaptureViewModel. The inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and cast the result
 * to this type. Callers then set a model through setViewModel, which the concrete subclass
 * implements to mark its state dirty and schedule a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

public abstract class CaptureBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout permissionsContainer;
    @NonNull
    public final Button requestPermissionsButton;
    @Bindable
    protected CaptureViewModel viewModel;

    /**
     * The local field count is the number of observable slots the subclass registers;
     * CaptureBindingImpl2 uses one, for the permissions LiveData.
     */
    public CaptureBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout permissionsContainer, Button requestPermissionsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionsContainer = permissionsContainer;
        this.requestPermissionsButton = requestPermissionsButton;
    }

    @NonNull
    public static CaptureBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CaptureBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CaptureBinding2)ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.CAPTURE_PERMISSIONS, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CaptureBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent container, so the root is left unattached.
        return (CaptureBinding2)ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.CAPTURE_PERMISSIONS, (ViewGroup)null, false, component);
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    public static CaptureBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (CaptureBinding2)ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.CAPTURE_PERMISSIONS);
    }

    @Nullable
    public CaptureViewModel getViewModel() {
        // Returns the model last stored by setViewModel, or null before one is set.
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable CaptureViewModel viewModel);
}
