/*
 * Declares the abstract binding for a stream-configuration screen with a caption, an edit field, a
 * footer, six image views, a barrier, a constraint layout and a bindable CaptureViewModel. Every
 * static inflate, inflateWithGroup and bind factory delegates to ViewDataBinding with
 * R.layout.layout_stream_config and casts the result, so the library must build a subclass of this
 * type for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Subclasses store the model in
 * viewModel through setViewModel, and getViewModel reads it back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.valrebex.live.ui.screens.capture.CaptureViewModel;

/**
 * Abstract base for bindings of the layout_stream_config layout. It holds the view references and the
 * bindable view model that subclasses bind against.
 */
public abstract class CaptureBinding4 extends ViewDataBinding {

    @Bindable
    protected CaptureViewModel viewModel;

    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final ImageView fourthImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView fifthImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final ImageView sixthImageView;

    /**
     * Receives views the subclass has already located; localFieldCount is the number of observable
     * slots the subclass registers and goes unchanged to ViewDataBinding.
     */
    public CaptureBinding4(Object bindingComponent, View root, int localFieldCount, Barrier barrier, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView
            , ImageView fourthImageView, ImageView fifthImageView, ImageView sixthImageView, ConstraintLayout constraintLayout, AppCompatTextView captionText
            , AppCompatEditText inputField, AppCompatTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.constraintLayout = constraintLayout;
        this.barrier = barrier;
        this.footerText = footerText;
        this.firstImageView = firstImageView;
        this.inputField = inputField;
        this.fourthImageView = fourthImageView;
        this.secondImageView = secondImageView;
        this.fifthImageView = fifthImageView;
        this.thirdImageView = thirdImageView;
        this.sixthImageView = sixthImageView;
    }

    /**
     * In CaptureStatsBinding this stores the model, sets its dirty bit and requests a rebind; a
     * null model makes both stats views show zero values.
     */
    public abstract void setViewModel(@Nullable CaptureViewModel viewModel);

    @Nullable
    public CaptureViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Builds a detached binding with the default component; the caller attaches getRoot() itself.
     */
    @NonNull
    public static CaptureBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CaptureBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates layout_stream_config with no parent and no attachment, then casts the result to
        // this type.
        return (CaptureBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.layout_stream_config, null, false, bindingComponent);
    }

    /**
     * The parent supplies layout params; with attachToParent true the root is also added to it, as
     * with LayoutInflater.inflate.
     */
    @NonNull
    public static CaptureBinding4 inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithGroup(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CaptureBinding4 inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (CaptureBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.layout_stream_config, parent, attachToParent, bindingComponent);
    }

    /**
     * root must have been inflated from layout_stream_config, since the result is cast to this
     * type.
     */
    public static CaptureBinding4 bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureBinding4 bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds an existing root against layout_stream_config with the given component.
        return (CaptureBinding4) ViewDataBinding.bind(bindingComponent, root, R.layout.layout_stream_config);
    }
}
