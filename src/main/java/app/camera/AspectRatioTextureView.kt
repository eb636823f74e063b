/*
 * Lays out a TextureView at a caller-set width:height ratio, and keeps a lazily created id-to-view
 * map so repeated findViewById lookups hit memory. setAspectRatio stores the ratio and requests
 * layout, and onMeasure then derives one side from the other.
 */
package app.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AspectRatioTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    /**
     * Zero in either field turns off ratio sizing, so the measured size is the spec size.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Uses integer math: ratio 3:4 with a 1080x1920 spec gives 1920*3/4=1440, which is not
            // above 1080, so the size becomes 1440x1920.
            if (width > height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }
    private var viewCache: HashMap<Int, View?>? = null

    fun clearCache(): Unit = viewCache?.clear() ?: Unit

    fun getViewCached(id: Int): View? {
        viewCache = viewCache ?: HashMap()
        // A lookup that returns null is stored as null and searched again on the next call.
        var result = viewCache?.get(id)

        if (result == null) {
            result = findViewById(id)
            viewCache?.set(id, result)
        }

        return result
    }
}
