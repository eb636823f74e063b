/*
 * Reuses AnyTexture's raw resource but carries its own name, other_texture, as a separate type.
 */
package app.asset

import app.resources.R

object OtherTexture : TextureType(R.raw.any_texture, "other_texture")
