/*
 * Singleton texture type "flower_patterns_texture", sharing a pack with flag textures.
 */
package app.asset

import app.ui.R

object FlowerPatternsTextureType : TextureType(
    iconRes = R.drawable.ic_flower_patterns_texture,
    typeName = "flower_patterns_texture",
) {

}
