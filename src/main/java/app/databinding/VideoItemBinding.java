/*
 * Exposes the row's subtitle and title TextViews and a Fresco SimpleDraweeView thumbnail as final
 * fields set once in the constructor. Each inflate or bind overload without a component fills in
 * DataBindingUtil's default component and delegates to the overload that takes one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.valrebex.live.service.model.vimeo.VmVideo;

import app.config.R;
import app.live.text.RelativeTimeFormatter;

/**
 * Abstract base for R.layout.it_vm_event. It holds two bindable variables, video and timeFormatter,
 * and the subclass implements their setters.
 */
public abstract class VideoItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final SimpleDraweeView thumbnailView;
    @NonNull
    public final TextView titleView;
    // variables
    @Bindable
    protected RelativeTimeFormatter timeFormatter;
    /**
     * The subclass setter stores the formatter and schedules a rebind; this getter only returns
     * the field.
     */
    public abstract void setTimeFormatter(@Nullable RelativeTimeFormatter timeFormatter);
    @Nullable
    public RelativeTimeFormatter getTimeFormatter() { return timeFormatter; }
    @Bindable
    protected VmVideo video;
    public abstract void setVideo(@Nullable VmVideo video);
    @Nullable
    public VmVideo getVideo() { return video; }

    /**
     * Views arrive in subtitle, title, thumbnail order; a subclass must match it when passing its
     * mapped views.
     */
    public VideoItemBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView subtitleView,
        TextView titleView,
        SimpleDraweeView thumbnailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because R.layout.it_vm_event is bound to this class.
        return (VideoItemBinding)inflateInternal(inflater, R.layout.it_vm_event, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the inflated row is detached.
        return (VideoItemBinding)inflateInternal(inflater, R.layout.it_vm_event, null, false, bindingComponent);
    }

    public static VideoItemBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    public static VideoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a it_vm_event layout for the cast to hold.
        return (VideoItemBinding)bind(bindingComponent, view, R.layout.it_vm_event);
    }
}
