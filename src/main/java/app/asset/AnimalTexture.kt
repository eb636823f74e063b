/*
 * Declares a singleton texture type built from a raw resource and the name animal_texture.
 */
package app.asset

import app.resources.R

object AnimalTexture  : TextureType(R.raw.animal_texture, "animal_texture")
