/*
 * An image with a second badge image, both drawables taken from XML attributes. The badge can be
 * shown or hidden from code or through a data-binding attribute.
 */
package com.valrebex.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.live.core.R
import app.display.visibility
import androidx.databinding.BindingAdapter

class BadgeImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_badge_image, this)

        // Either drawable may be absent, which leaves that image empty. The typed array is
        // recycled immediately because it is a pooled resource.
        context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView).apply {
            findViewById<ImageView>(R.id.imageView)
                    .setImageDrawable(getDrawable(R.styleable.BadgeImageView_image))
            findViewById<ImageView>(R.id.badgeView)
                    .setImageDrawable(getDrawable(R.styleable.BadgeImageView_badge))

        }.recycle()
    }

    fun setBadgeVisibility(visible: Boolean) {
        findViewById<ImageView>(R.id.badgeView)
                .visibility(visible)
    }

    companion object BadgeImageCompanion {
        /**
         * Lets layouts set badgeVisibility on this view. JvmStatic is needed because data binding
         * calls adapters as static methods.
         */
        @BindingAdapter("badgeVisibility")
        @JvmStatic
        fun BadgeImageView.bindBadgeVisibility(visible: Boolean) {
            setBadgeVisibility(visible)
        }
    }
}
