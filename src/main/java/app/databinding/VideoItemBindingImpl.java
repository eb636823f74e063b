/*
 * Binds a VmVideo and a RelativeTimeFormatter to a list row. The dirty bits are 1 for the video, 2
 * for the formatter and 4 for a full invalidation. The subtitle depends on both variables, so it
 * updates under any bit (mask 7). The title and thumbnail depend only on the video, so they update
 * under mask 5. Each setter marks its bit and requests a rebind, and executeBindings takes and
 * clears the flags under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valrebex.live.service.model.vimeo.VmVideo;

import java.util.Date;

import app.config.BR;
import app.display.ViewBindingAdaptersKt;
import app.live.text.RelativeTimeFormatter;

public class VideoItemBindingImpl extends VideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 so that the binding reports pending work until invalidateAll narrows the flags
     * to 4.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private VideoItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // All four slots come from layout tags, since the id table is null: 3 is the subtitle, 2
        // the title, 1 the thumbnail and 0 the root RelativeLayout.
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[3],
            (TextView) bindings[2],
            (SimpleDraweeView) bindings[1]
        );
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTimeFormatter(@Nullable RelativeTimeFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
        synchronized(this) {
            // Bit 2 alone refreshes only the subtitle text.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.timeFormatter);
        super.requestRebind();
    }
    @Override
    public void setVideo(@Nullable VmVideo video) {
        this.video = video;
        synchronized(this) {
            // The video is announced under BR.item, which setVariable also uses to route it here.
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
                // Bit 4 is outside both variable bits but inside masks 7 and 5, so it refreshes
                // every view.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VmVideo video = this.video;
        RelativeTimeFormatter timeFormatter = this.timeFormatter;
        String createdTimeText = null;
        String videoGetName = null;
        String videoPictureUrl = null;
        Date videoCreatedTime = null;
        long videoCreatedTimeGetTime = 0;

        if ((dirtyFlags & 7L) != 0) {

            // Mask 5 skips reading the name and picture URL when only the formatter changed.
            if ((dirtyFlags & 5L) != 0) {
                if (video != null) {
                    // read video.getName()
                    videoGetName = video.getName();
                    // read video.pictureUrl()
                    videoPictureUrl = video.pictureUrl();
                }
            }

                if (video != null) {
                    // read video.createdTime
                    videoCreatedTime = video.getCreatedTime();
                }
                // With a null video or created time the millis stay 0, so the formatter is asked
                // for the time since 0.
                if (videoCreatedTime != null) {
                    // read video.createdTime.time
                    videoCreatedTimeGetTime = videoCreatedTime.getTime();
                }
                // Without a formatter the subtitle text stays null, which clears it.
                if (timeFormatter != null) {
                    createdTimeText = timeFormatter.formatSince(videoCreatedTimeGetTime);
                }
        }
        if ((dirtyFlags & 7L) != 0) {

                // For example, setTimeFormatter alone gives flags 2: 2 & 7 is nonzero, so the
                // subtitle updates, and 2 & 5 is 0, so the title and thumbnail are untouched.
                TextViewBindingAdapter.setText(this.subtitleView, createdTimeText);
        }
        if ((dirtyFlags & 5L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, videoGetName);
                // The URL may be null here when no video is set; it goes to the project's
                // setImageUrl adapter.
                ViewBindingAdaptersKt.setImageUrl(this.thumbnailView, videoPictureUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item carries the video and BR.timeFormatter the formatter; any other id returns
        // false.
        if (BR.item == variableId) {
            setVideo((VmVideo) variable);
        }
        else if (BR.timeFormatter == variableId) {
            setTimeFormatter((RelativeTimeFormatter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
