/*
 * Singleton texture type "skull_texture", packed with mask, other and scary textures.
 */
package app.asset

import app.ui.R

object SkullTextureType : TextureType(
    iconRes = R.drawable.ic_skull_texture,
    typeName = "skull_texture",
) {

}
