/*
 * Singleton texture type "items_on_the_face_texture", sharing a pack with historical textures.
 */
package app.asset

import app.ui.R

object ItemsOnFaceTextureType : TextureType(
    iconRes = R.drawable.ic_items_on_the_face_texture,
    typeName = "items_on_the_face_texture",
) {

}
