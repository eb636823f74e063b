/*
 * Abstract data-binding base for a layout with two LinearLayout panels and a bindable
 * CaptureViewModel; concrete subclasses implement setViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout_live_indicator id. The shorter overloads pass DataBindingUtil's default component.
 * CaptureScreenBinding holds one instance as an included layout and pushes its own view model into
 * it during executeBindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrebex.live.ui.screens.capture.CaptureViewModel;

import app.config.ResourceIds;

public abstract class CaptureControlsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * Getter reads this field as is. It stays null until a subclass setter assigns it.
   */
  @Bindable
  protected CaptureViewModel viewModel;

  public CaptureControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  /**
   * CaptureScreenBinding calls this from executeBindings whenever its own view model changes or a
   * full rebind runs.
   */
  public abstract void setViewModel(@Nullable CaptureViewModel viewModel);

  @Nullable
  public CaptureViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CaptureControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. root and attachToRoot
    // keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CaptureControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the generated binding for this layout is a CaptureControlsBinding
    // subclass; otherwise it throws ClassCastException.
    return (CaptureControlsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.layout_live_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static CaptureControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CaptureControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return (CaptureControlsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.layout_live_indicator, null, false, component);
  }

  public static CaptureControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaptureControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must be the root of a layout_live_indicator inflation.
    return (CaptureControlsBinding)ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.layout_live_indicator);
  }
}
