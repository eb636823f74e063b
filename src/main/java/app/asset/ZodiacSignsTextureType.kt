/*
 * Singleton texture type "zodiac_signs_texture", packed with flag, flower and lips textures.
 */
package app.asset

import app.ui.R

object ZodiacSignsTextureType : TextureType(
    iconRes = R.drawable.ic_zodiac_signs_texture,
    typeName = "zodiac_signs_texture",
) {

}
