package app.camera.layout

import android.graphics.RectF
import android.util.Size

/**
 * Rect values here are fractions (0..1) of a width or height, not pixels.
 */
object RectMapper {

    //scales a 0..1 crop rect into the centered part of the texture that matches the surface's aspect ratio
    fun scaleCropToTexture(crop: RectF, surfaceSize: Size, textureSize: Size): RectF {
        val surfaceRatio = surfaceSize.width.toFloat() / surfaceSize.height
        val textureScaledWidth = textureSize.width / surfaceRatio

        // Fit the surface aspect ratio inside the texture. Example: surface 1080x1920 (ratio
        // 0.5625) on texture 1920x1080 gives w ≈ 0.316, h = 1, x ≈ 0.342.
        val (w, h) = if (textureScaledWidth <= textureSize.height) {
            Pair(1f, textureSize.width / surfaceRatio / textureSize.height)
        } else {
            Pair(textureSize.height * surfaceRatio / textureSize.width, 1f)
        }
        val x = (1f - w) / 2f
        val y = (1f - h) / 2f
        return RectF(x + crop.left * w,
            y + crop.top * h,
            x + crop.right * w,
            y + crop.bottom * h)
    }

    //rect values are from 0..1
    //note that the preview is mirrored on the front camera
    fun rotateRect(rect: RectF, isBackCamera: Boolean, isLandscapeMode: Boolean): RectF {
        var crop = rect
        if (isLandscapeMode) {
            if (!isBackCamera) {
                // Front camera in landscape only mirrors horizontally: left becomes 1 - right.
                crop = with(crop) { RectF(1f - (left + width()), top, 1f - left, bottom) }
            }
        } else {
            crop = if (isBackCamera) {
                with(crop) {
                    // Rotates a quarter turn. Example: (0.1, 0.2, 0.3, 0.6) becomes (0.2, 0.7,
                    // 0.6, 0.9).
                    RectF(top, 1f - (left + width()), bottom, 1f - left)
                }
            } else {
                with(crop) {
                    // Same quarter turn plus a mirror, because the front preview is mirrored.
                    RectF(1f - (top + height()), 1f - (left + width()), 1f - top, 1f - left)
                }
            }
        }
        return crop
    }
}
