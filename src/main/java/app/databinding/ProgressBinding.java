/*
 * Declares the binding type for the progress layout: one ProgressBar view plus a nullable Boolean
 * loading value that getLoading returns as stored. Writing that value is left to subclasses
 * through the abstract setLoading. The static inflate and bind overloads fill in DataBindingUtil's
 * default component and delegate to their deprecated forms, which inflate or bind that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

public abstract class ProgressBinding extends ViewDataBinding {
  /**
   * Null is allowed here; ProgressBindingImpl unboxes it to false when binding.
   */
  @Bindable
  protected Boolean loading;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.progress, null, false, bindingComponent);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.progress, root, attachToRoot, bindingComponent);
  }

  public static ProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast, so the view must come from the progress layout.
    return (ProgressBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.LayoutIds.progress);
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return loading;
  }
}
