/*
 * Holds typed references to the five views of a settings row layout. It offers static factories
 * that inflate that layout or bind an existing view through ViewDataBinding, returning the result
 * as this type. No bindable variables are declared, so the row only exposes its views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

public abstract class SettingsRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View selectedIndicator;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView valueText;
    
    public SettingsRowBinding(Object bindingComponent, View root, int localFieldCount
            , TextView labelText
            , ImageView iconImage
            , View selectedIndicator
            , View backgroundView
            , TextView valueText
    ) {
        // Each view is stored as passed, and localFieldCount goes to the base class unchanged.
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.selectedIndicator = selectedIndicator;
        this.backgroundView = backgroundView;
        this.valueText = valueText;
    }
    
    @NonNull
    public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated unattached, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Both deprecated overloads pass the settings row layout id, and the cast assumes the
        // library built a SettingsRowBinding for it.
        return (SettingsRowBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.settings_row, null, false, bindingComponent);
    }
    
    @Deprecated
    @NonNull
    public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SettingsRowBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.settings_row, root, attachToRoot, bindingComponent);
    }
    
    public static SettingsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from the settings row layout rather than inflating a new
        // one.
        return (SettingsRowBinding) ViewDataBinding.bind(bindingComponent, view, ResourceIds.LayoutIds.settings_row);
    }
}
