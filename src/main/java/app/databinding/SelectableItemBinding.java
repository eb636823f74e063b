/*
 * Declares the binding type for the selectableItem layout. It exposes a check box and three text
 * views and holds two bindable fields, the SelectableListItem and a Consumer named selection,
 * which the getters return as stored. Writing them is left to subclasses through the abstract
 * setters. The static inflate and bind overloads add DataBindingUtil's default component and
 * delegate to their deprecated forms, which inflate or bind that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

import com.valrebex.live.ui.screens.common.adapter.SelectableListItem;

public abstract class SelectableItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView detailView;

  @Bindable
  protected SelectableListItem item;

  /**
   * Uses the raw Consumer type, so the element type it accepts is not fixed here.
   */
  @Bindable
  protected androidx.core.util.Consumer selection;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Views arrive in the order title, check box, subtitle, detail. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatCheckBox checkBox, AppCompatTextView subtitleView,
      AppCompatTextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.checkBox = checkBox;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.selectableItem, null, false, bindingComponent);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.selectableItem, root, attachToRoot, bindingComponent);
  }

  public static SelectableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectableItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast requires the view to come from the selectableItem layout, whose id is passed to
    // ViewDataBinding.bind.
    return (SelectableItemBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.LayoutIds.selectableItem);
  }

  /**
   * Both setters are abstract; this class only declares the fields that the getters below read.
   */
  public abstract void setSelection(@Nullable androidx.core.util.Consumer selection);

  public abstract void setItem(@Nullable SelectableListItem item);

  @Nullable
  public androidx.core.util.Consumer getSelection() {
    return selection;
  }

  @Nullable
  public SelectableListItem getItem() {
    return item;
  }
}
