/*
 * Declares the binding type for the editTexts layout. It holds the three edit-text views handed in
 * by a subclass constructor and offers static factories that inflate that layout or bind an
 * already inflated view. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart, which does the work through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;

public abstract class EditTextsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final AppCompatEditText tagsInput;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views are stored in the order
   * description, title, tags.
   */
  public EditTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText descriptionInput, AppCompatEditText titleInput,
      AppCompatEditText tagsInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionInput = descriptionInput;
    this.titleInput = titleInput;
    this.tagsInput = tagsInput;
  }

  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated layout without attaching it.
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.editTexts, null, false, bindingComponent);
  }

  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.editTexts, root, attachToRoot, bindingComponent);
  }

  public static EditTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from the editTexts layout, whose id is passed
    // to ViewDataBinding.bind.
    return (EditTextsBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.LayoutIds.editTexts);
  }
}
