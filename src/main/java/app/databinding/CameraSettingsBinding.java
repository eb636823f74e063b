/*
 * All inflate and bind paths resolve to the same layout id. The overloads without a component take
 * DataBindingUtil's default and forward to the deprecated overloads that accept one, which call
 * inflateInternal or bind and cast. The option views never change after construction, while
 * viewModel is the one mutable variable, written by the subclass and read back through
 * getViewModel.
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
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel;
import com.valrebex.live.ui.widget.CheckableTextView;

/**
 * Binding for fragment_camera_masks, with five CheckableTextView options fixed at construction. The
 * subclass implements setViewModel.
 */
public abstract class CameraSettingsBinding extends ViewDataBinding {
    /**
     * Public and final, so callers can keep these references for the life of the binding.
     */
    @NonNull
    public final CheckableTextView option1;
    @NonNull
    public final CheckableTextView option2;
    @NonNull
    public final CheckableTextView option3;
    @NonNull
    public final CheckableTextView option4;
    @NonNull
    public final CheckableTextView option5;

    @Bindable
    protected CameraSettingsViewModel viewModel;

    /**
     * Each view is stored exactly as passed. The argument order alone decides which view becomes
     * option1 through option5.
     */
    public CameraSettingsBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    CheckableTextView option1,
                                    CheckableTextView option2,
                                    CheckableTextView option3,
                                    CheckableTextView option4,
                                    CheckableTextView option5) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
    }

    public abstract void setViewModel(@Nullable CameraSettingsViewModel viewModel);

    /**
     * Returns null until setViewModel has been called.
     */
    @Nullable
    public CameraSettingsViewModel getViewModel() {
        return viewModel;
    }


    @NonNull
    public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a tree with no parent that is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because fragment_camera_masks is the layout inflated here.
        return (CameraSettingsBinding) inflateInternal(inflater, R.layout.fragment_camera_masks, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false, so the caller must add the returned root itself.
        return (CameraSettingsBinding) inflateInternal(inflater, R.layout.fragment_camera_masks, null, false, component);
    }
    /**
     * The view must be the root of an inflated fragment_camera_masks, or binding it fails.
     */
    public static CameraSettingsBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as every inflate overload, so bind and inflate always produce
        // the same binding type.
        return (CameraSettingsBinding) bind(component, view, R.layout.fragment_camera_masks);
    }

}
