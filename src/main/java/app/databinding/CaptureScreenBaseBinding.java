/*
 * Declares the capture screen binding's view references and its three bindable variables. It also
 * provides static factories that inflate the capture layout or bind an existing view through
 * ViewDataBinding. Subclasses supply the setters, and each getter returns whatever the setter last
 * stored. The factories cast the library's result, so callers get this abstract type whatever
 * concrete binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.live.ui.screens.capture.CaptureViewModel;
import com.valrebex.live.ui.widget.BadgeImageView;

import app.config.ResourceIds;

public abstract class CaptureScreenBaseBinding extends ViewDataBinding {
    @NonNull
    public final BadgeImageView badgeImage;
    @Nullable
    public final Guideline guideline;
    @Nullable
    public final TextureView cameraPreview;
    @NonNull
    public final ImageView filtersButton;
    @NonNull
    public final LottieAnimationView liveAnimation;
    @NonNull
    public final ImageView moreButton;
    @Nullable
    public final RecyclerView destinationsList;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout recordButton;
    @Nullable
    public final ImageView statusIcon;
    
    @Bindable
    protected Boolean permissionGranted;
    @Bindable
    protected Boolean audioPermissionGranted;
    @Bindable
    protected CaptureViewModel viewModel;
    
    public CaptureScreenBaseBinding(Object bindingComponent, View root, int localFieldCount
            , BadgeImageView badgeImage
            , ImageView filtersButton
            , ImageView moreButton
            , ImageView statusIcon
            , FrameLayout recordButton
            , RecyclerView destinationsList
            , TextureView cameraPreview
            , LottieAnimationView liveAnimation
            , View overlayView
            , Guideline guideline
    ) {
        // localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.badgeImage = badgeImage;
        this.filtersButton = filtersButton;
        this.moreButton = moreButton;
        this.statusIcon = statusIcon;
        this.recordButton = recordButton;
        this.destinationsList = destinationsList;
        this.cameraPreview = cameraPreview;
        this.liveAnimation = liveAnimation;
        this.overlayView = overlayView;
        this.guideline = guideline;
    }
    
    /**
     * Abstract, so each implementation decides whether setting the value triggers a rebind.
     */
    public abstract void setPermissionGranted(@Nullable Boolean PermissionGranted);

    //@return the permissionGranted.
    @Nullable
    public Boolean getPermissionGranted() { return permissionGranted; }
    public abstract void setAudioPermissionGranted(@Nullable Boolean AudioPermissionGranted);

    //@return the audioPermissionGranted.
    @Nullable
    public Boolean getAudioPermissionGranted() { return audioPermissionGranted; }
    public abstract void setViewModel(@Nullable CaptureViewModel ViewModel);

    //@return the ViewModel.
    @Nullable
    public CaptureViewModel getViewModel() { return viewModel; }
    
    @NonNull
    public static CaptureScreenBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component; with no parent, the inflated view is left
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static CaptureScreenBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static CaptureScreenBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the capture layout and casts the result. The overloads taking an explicit
        // component are marked deprecated.
        return (CaptureScreenBaseBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.capture, null, false, bindingComponent);
    }
    
    @Deprecated
    @NonNull
    public static CaptureScreenBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CaptureScreenBaseBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.capture, root, attachToRoot, bindingComponent);
    }
    
    public static CaptureScreenBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptureScreenBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated capture layout view instead of inflating a new one.
        return (CaptureScreenBaseBinding) ViewDataBinding.bind(bindingComponent, view, ResourceIds.LayoutIds.capture);
    }
}
