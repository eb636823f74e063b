/*
 * Singleton texture type "historical_texture", packed with three other texture types.
 */
package app.asset

import app.ui.R

object HistoricalTextureType : TextureType(
    iconRes = R.drawable.ic_historical_texture,
    typeName = "historical_texture",
) {

}
