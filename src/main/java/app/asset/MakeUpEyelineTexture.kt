/*
 * Declares a singleton texture type built from a raw resource and the name
 * make_up_eyeline_texture.
 */
package app.asset

import app.resources.R

object MakeUpEyelineTexture : TextureType(R.raw.make_up_eyeline_texture, "make_up_eyeline_texture")
