/*
 * Singleton texture type "scary_texture", distinct from the "scary" model type.
 */
package app.asset

import app.ui.R

object ScaryTextureType : TextureType(
    iconRes = R.drawable.ic_scary_texture,
    typeName = "scary_texture",
) {

}
