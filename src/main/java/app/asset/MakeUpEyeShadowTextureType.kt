/*
 * Singleton texture type "make_up_eye_shadow_texture", packed with eyeline and historical
 * textures.
 */
package app.asset

import app.ui.R

object MakeUpEyeShadowTextureType : TextureType(
    iconRes = R.drawable.ic_make_up_eye_shadow_texture,
    typeName = "make_up_eye_shadow_texture",
)
