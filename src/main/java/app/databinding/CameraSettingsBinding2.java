/*
 * Declares the binding surface for the camera settings layout: five checkable text views and a
 * bindable CameraSettingsViewModel. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the CAMERA_SETTINGS layout id, and
 * the result is cast to this type. Callers obtain a binding here and then call setViewModel, whose
 * subclass implementations store the model, mark it dirty and request a rebind. getViewModel
 * returns whatever was last stored.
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

import app.config.ResourceIds;
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel;
import com.valrebex.live.ui.widget.CheckableTextView;

public abstract class CameraSettingsBinding2 extends ViewDataBinding {
    /**
     * CameraSettingsLiteBindingImpl passes null here because its layout maps no AR switch view, so
     * callers must null-check it; the other four views are annotated non-null.
     */
    @Nullable
    public final CheckableTextView switchArView;
    @NonNull
    public final CheckableTextView filterView;
    @NonNull
    public final CheckableTextView gridView;
    @NonNull
    public final CheckableTextView lightView;
    @NonNull
    public final CheckableTextView muteView;

    @Bindable
    protected CameraSettingsViewModel viewModel;

    /**
     * The local field count tells the base class how many observable slots the subclass will
     * register; both camera settings subclasses pass 2, one for the config LiveData and one for
     * the filters-enabled LiveData.
     */
    public CameraSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  CheckableTextView switchArView, CheckableTextView filterView, CheckableTextView gridView, CheckableTextView lightView,
                                  CheckableTextView muteView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchArView = switchArView;
        this.filterView = filterView;
        this.gridView = gridView;
        this.lightView = lightView;
        this.muteView = muteView;
    }

    @NonNull
    public static CameraSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's process-wide default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CameraSettingsBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.CAMERA_SETTINGS, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CameraSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent container, so the root view gets no layout parameters from one
        // and stays detached.
        return (CameraSettingsBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.CAMERA_SETTINGS, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static CameraSettingsBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraSettingsBinding2 bind(
            @NonNull View view,
            @Nullable Object component) {
        return (CameraSettingsBinding2) ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.CAMERA_SETTINGS);
    }

    @Nullable
    public CameraSettingsViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations store the model in viewModel, flag it dirty and schedule executeBindings, so
     * views are not updated inside this call.
     */
    public abstract void setViewModel(@Nullable CameraSettingsViewModel viewModel);
}
