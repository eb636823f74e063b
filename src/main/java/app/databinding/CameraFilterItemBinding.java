/*
 * Abstract data-binding base for one camera filter row. A subclass constructor passes in the three
 * row views and the observed-field count. The static inflate and bind overloads build the binding
 * from R.layout.item_camera_filter and cast it to this type. The abstract setFilter is how a
 * filter is applied, and getFilter reads back the stored field.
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

import app.R;
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter;

/**
 * Binding base for one camera filter row (R.layout.item_camera_filter): the filter image as the
 * background, its name and a check mark. The filter arrives as the item variable.
 */
public abstract class CameraFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final View checkView;

    /**
     * Set it through setFilter, which marks it dirty and requests a rebind.
     */
    @Bindable
    protected CameraFilter cameraFilter;

    /**
     * The views arrive already mapped from the layout, and _localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    public CameraFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   View backgroundView, TextView nameView, View checkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.nameView = nameView;
        this.checkView = checkView;
    }

    public abstract void setFilter(@Nullable CameraFilter filter);

    @Nullable
    public CameraFilter getFilter() {
        // Returns null until a subclass assigns cameraFilter.
        return cameraFilter;
    }

    @NonNull
    public static CameraFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so this behaves like the four-argument
        // overload given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding class by the layout id, so this cast holds only when
        // that class extends this one.
        return (CameraFilterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_camera_filter, root, attachToRoot, component);
    }

    public static CameraFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind matches the view against item_camera_filter, so the view must come
        // from that layout.
        return (CameraFilterItemBinding) ViewDataBinding.bind(component, view, R.layout.item_camera_filter);
    }
}
