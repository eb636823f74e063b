/*
 * Declares a singleton texture type built from a raw resource and the name makeup_texture.
 */
package app.asset

import app.resources.R

object MakeupTexture : TextureType(R.raw.makeup_texture, "makeup_texture")
