/*
 * Singleton texture type "insects_texture", packed alongside abstract, animal and makeup textures.
 */
package app.asset

import app.ui.R

object InsectsTextureType : TextureType(
    iconRes = R.drawable.ic_insects_texture,
    typeName = "insects_texture",
) {

}
