/*
 * Binds one CameraFilter to a list row: the filter's image resource becomes the background, its
 * name resource fills the text, and its selected flag enables the name and shows or hides the
 * check view. Setting the filter sets dirty bit 1, and invalidateAll sets bit 2. Each change
 * requests a rebind, and executeBindings then takes and clears the flags and updates every view
 * when either bit (mask 3) is present. The flags are read and written only while holding the
 * binding's own lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.config.BR;

import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter;

public class CameraFilterItemBindingImpl extends CameraFilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so that hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public CameraFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled by layout tag, since no id table exists: 0 is the root
        // ConstraintLayout, 1 the check view, 2 the background and 3 the name text, as the casts
        // below show.
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private CameraFilterItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // react to.
        super(
            bindingComponent,
            root,
            0,
            (View) bindings[2],
            (TextView) bindings[3],
            (View) bindings[1]
        );
        // The binding tags that mapBindings used to locate these views are cleared once the views
        // are held in fields.
        this.backgroundView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFilter(@Nullable CameraFilter filter) {
        this.cameraFilter = filter;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits; bit 2 alone still passes
                // the mask-3 test in executeBindings.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock, so a setFilter arriving mid-binding
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        CameraFilter filter = this.cameraFilter;
        int nameRes = 0;
        int visibility = 0;
        Drawable imageViewAndroidDrawableRes = null;
        boolean selected = false;
        int imageRes = 0;

        if ((dirtyFlags & 3L) != 0) {


                // With a null filter the defaults stand: no name text, the name disabled, the
                // check invisible and a null background.
                if (filter != null) {
                    // read filter.nameRes
                    nameRes = filter.getNameRes();
                    // read filter.selected
                    selected = filter.getSelected();
                    // read filter.imageRes
                    imageRes = filter.getImageRes();
                }
            // Bits 8 and 4 record which branch selected took, and only on the local copy.
            if((dirtyFlags & 3L) != 0) {
                if(selected) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }


                // read selected ? View.VISIBLE : View.INVISIBLE
                visibility = ((selected) ? (View.VISIBLE) : (View.INVISIBLE));

                // An image id of 0 is treated as no image and gives a null background instead of a
                // resource lookup.
                imageViewAndroidDrawableRes = (imageRes != 0) ? getRoot().getContext().getDrawable(imageRes) : null;
        }
        if ((dirtyFlags & 3L) != 0) {

            ViewBindingAdapter.setBackground(this.backgroundView, imageViewAndroidDrawableRes);
            this.nameView.setEnabled(selected);
            // A name id of 0 clears the text rather than passing 0 to setText(int).
            if (nameRes != 0) {
                this.nameView.setText(nameRes);
            }
            else {
                this.nameView.setText((CharSequence) null);
            }
            this.checkView.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The filter is registered under BR.item; any other id returns false so the caller knows
        // it was not handled.
        if (BR.item == variableId) {
            setFilter((com.valrebex.live.ui.screens.camera_settings.model.CameraFilter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
