/*
 * Declares a singleton texture type built from a raw resource and the name make_up_lips_texture.
 */
package app.asset

import app.resources.R

object MakeUpLipsTexture   : TextureType(R.raw.make_up_lips_texture, "make_up_lips_texture")
