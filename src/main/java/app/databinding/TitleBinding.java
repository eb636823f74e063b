/*
 * Abstract binding base holding two bindable strings, title and subtitle. Getters are defined
 * here, while setters belong to subclasses such as LiveIndicatorBinding, which store the value and
 * schedule a rebind. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the title_layout id, using
 * DataBindingUtil's default component when none is given.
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

import app.config.ResourceIds;

public abstract class TitleBinding extends ViewDataBinding {
  /**
   * LiveIndicatorBinding's setter assigns this field, and its executeBindings reads it once per
   * pass.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if title_layout's generated binding extends TitleBinding.
    return (TitleBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root detached.
    return (TitleBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.title_layout, null, false, component);
  }

  public static TitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a title_layout inflation.
    return (TitleBinding)ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.title_layout);
  }
}
