/*
 * Singleton texture type "flag_texture", packed with three other texture types.
 */
package app.asset

import app.ui.R

object FlagTextureType : TextureType(
    iconRes = R.drawable.ic_flag_texture,
    typeName = "flag_texture",
) {

}
