/*
 * Declares the binding type for the uploadWrapper layout. It exposes one FrameLayout and a
 * bindable UploadWrapperViewModel field that getViewModel returns, leaving setViewModel to
 * subclasses. The static inflate and bind overloads add DataBindingUtil's default component and
 * call their deprecated forms, which inflate or bind that layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel;

public abstract class UploadWrapperBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Protected so a subclass setter can write it; getViewModel returns this field directly.
   */
  @Bindable
  protected UploadWrapperViewModel viewModel;

  public UploadWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static UploadWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.uploadWrapper, null, false, bindingComponent);
  }

  @NonNull
  public static UploadWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.uploadWrapper, root, attachToRoot, bindingComponent);
  }

  public static UploadWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadWrapperBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from the uploadWrapper layout.
    return (UploadWrapperBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.LayoutIds.uploadWrapper);
  }

  public abstract void setViewModel(@Nullable UploadWrapperViewModel viewModel);

  @Nullable
  public UploadWrapperViewModel getViewModel() {
    return viewModel;
  }
}
