/*
 * Abstract data-binding base for the upsell_layout resource, exposing its views to the capture
 * screen code. A generated subclass passes ten view references through the constructor and
 * supplies the setter for the one bindable variable, the capture view model. The static inflate
 * and bind methods hand the layout id to ViewDataBinding and cast what comes back to this type.
 * When no binding component is given, they use the default component from DataBindingUtil. Callers
 * inflate or bind first and then set the view model before any binding expression can read it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;

import app.config.ResourceIds;

/**
 * Binding base for the upsell layout on the capture screen: the subscription choice, the live
 * button that continues to the purchase and a root that takes every touch.
 */
public abstract class CaptureViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout captureControls;
    @NonNull
    public final FrameLayout captureContinueLayout;
    @NonNull
    public final FrameLayout captureCountdownLayout;
    @NonNull
    public final Button liveButton;
    @NonNull
    public final FrameLayout captureDownloadLayout;
    @NonNull
    public final ImageView captureDescriptionLayout;
    @NonNull
    public final ConstraintLayout touchTarget;
    @NonNull
    public final MaterialRadioButton radioButtonMonth;
    @NonNull
    public final MaterialRadioButton radioButtonYear;
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Read when the live button is clicked. Set it through setViewModel.
     */
    @Bindable
    protected CaptureViewModel viewModel;

    /**
     * Views must be passed in this parameter order, which the body copies into the final fields
     * one by one. _localFieldCount goes unchanged to ViewDataBinding as the number of observable
     * fields the subclass tracks.
     */
    public CaptureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout captureControls, FrameLayout captureContinueLayout,
                              FrameLayout captureCountdownLayout, Button liveButton,
                              FrameLayout captureDownloadLayout, ImageView captureDescriptionLayout,
                              ConstraintLayout touchTarget, MaterialRadioButton radioButtonMonth,
                              MaterialRadioButton radioButtonYear, RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureControls = captureControls;
        this.captureContinueLayout = captureContinueLayout;
        this.captureCountdownLayout = captureCountdownLayout;
        this.liveButton = liveButton;
        this.captureDownloadLayout = captureDownloadLayout;
        this.captureDescriptionLayout = captureDescriptionLayout;
        this.touchTarget = touchTarget;
        this.radioButtonMonth = radioButtonMonth;
        this.radioButtonYear = radioButtonYear;
        this.radioGroup = radioGroup;
    }

    /**
     * The getter below only returns the protected field, so a new view model is visible only once
     * the implementing setter assigns that field.
     */
    public abstract void setViewModel(@Nullable CaptureViewModel viewModel);

    @Nullable
    public CaptureViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With a null root and attachToRoot false, the inflated views are returned unattached, and the
     * root's layout params are not resolved against a container.
     */
    @NonNull
    public static CaptureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CaptureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding built for upsell_layout is a subclass of this type;
        // otherwise it throws ClassCastException.
        return (CaptureViewBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.upsell_layout, root, attachToRoot, component);
    }

    public static CaptureViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated upsell layout, because the binding is looked up
        // for that layout id and then cast to this type.
        return (CaptureViewBinding) ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.upsell_layout);
    }
}
