/*
 * Declares a singleton texture type built from a raw resource and the name any_texture.
 */
package app.asset

import app.resources.R

object AnyTexture  : TextureType(R.raw.any_texture, "any_texture")
