/*
 * Concrete binding for a LinearLayout container with two TextViews, which show the title and
 * subtitle strings held in TitleBinding. Setters record a dirty bit and request a rebind.
 * executeBindings later clears the bits under the lock and writes only the text that changed; a
 * full rebind writes both. No fields are observed, so onFieldChange returns false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.config.BindingIds;

public class LiveIndicatorBinding extends TitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray includedViewIds = null;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView titleView;

  @NonNull
  private final TextView subtitleView;

  // Bits: 0x1 title, 0x2 subtitle, 0x4 full rebind
  private long dirtyFlags;

  /**
   * Three slots: 0 is the container, 1 the title view and 2 the subtitle view. There are no
   * includes or id-only views.
   */
  public LiveIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds));
  }

  private LiveIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing observable is ever registered.
    super(bindingComponent, root, 0);

    // All bits stay set during construction until invalidateAll narrows them to the full-rebind
    // bit 0x4.
    this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);

    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);

    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);

    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setTitle(@Nullable String title) {
    // Marks bit 0x1 under the lock. A null title passes straight to
    // TextViewBindingAdapter.setText.
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    // Same pattern with bit 0x2, which executeBindings uses only for the subtitle view.
    this.subtitle = subtitle;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.subtitle);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x4, which overlaps both masks 5 and 6, so the next pass writes
      // both texts.
      this.dirtyFlags = 0x4L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      // Snapshot and clear under the lock, so a setter racing this pass sets a fresh bit for the
      // next rebind.
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    String title = this.title;
    String subtitle = this.subtitle;

    // Mask 6 is 0x4 | 0x2 and mask 5 is 0x4 | 0x1. Example: after only setSubtitle, l is 0x2, so
    // l2 is 2 and only the subtitle is written.
    long l2 = l & 0x6L;
    if ((l & 0x5L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if (l2 != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
  }

  @Override
  public boolean setVariable(int fieldId, @Nullable Object configuration) {
    // Returns true only for the title and subtitle ids; any other id returns false and nothing
    // changes.
    boolean bl = false;
    if (BindingIds.title == fieldId) {
      this.setTitle((String) configuration);
      bl = true;
    } else if (BindingIds.subtitle == fieldId) {
      this.setSubtitle((String) configuration);
      bl = true;
    }
    return bl;
  }
}
