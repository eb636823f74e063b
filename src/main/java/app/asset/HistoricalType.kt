/*
 * Singleton model type "historical", distinct from the "historical_texture" texture type.
 */
package app.asset

import app.ui.R

object HistoricalType : ModelType(
    iconRes = R.drawable.ic_historical,
    typeName = "historical",
) {

}
