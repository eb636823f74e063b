/*
 * Declares a singleton texture type built from a raw resource and the name abstract_texture.
 */
package app.asset

import app.resources.R

object AbstractTexture : TextureType(R.raw.abstract_texture, "abstract_texture")
