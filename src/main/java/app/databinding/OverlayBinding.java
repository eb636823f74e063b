/*
 * Abstract binding for R.layout.overlay that holds three views as final fields: a FrameLayout at
 * the start, a centre LinearLayout and a FrameLayout at the end. It declares no bindable
 * variables. Each inflate or bind overload without a component fills in DataBindingUtil's default
 * component and delegates to one that inflates or binds the overlay layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.R;

public abstract class OverlayBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final LinearLayout linearCenter;

    /**
     * The parameters come in start, centre, end order, which differs from the field order, so
     * subclasses must pass views in this order.
     */
    public OverlayBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        FrameLayout frameStart,
        LinearLayout linearCenter,
        FrameLayout frameEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameStart = frameStart;
        this.linearCenter = linearCenter;
        this.frameEnd = frameEnd;
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the overlay layout being bound to this class.
        return (OverlayBinding)inflateInternal(inflater, R.layout.overlay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the returned view is detached.
        return (OverlayBinding)inflateInternal(inflater, R.layout.overlay, null, false, bindingComponent);
    }

    public static OverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }

    @Deprecated
    public static OverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view must be the root of an overlay layout.
        return (OverlayBinding)bind(bindingComponent, view, R.layout.overlay);
    }
}
