/*
 * Singleton model type "steampunk", the only type in its asset pack.
 */
package app.asset

import app.ui.R

object SteampunkType : ModelType(
    iconRes = R.drawable.ic_steampunk,
    typeName = "steampunk",
) {

}
