/*
 * Declares a singleton texture type built from a raw resource and the name mask_texture.
 */
package app.asset

import app.resources.R

object MaskTexture : TextureType(R.raw.mask_texture, "mask_texture")
