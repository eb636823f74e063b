/*
 * Singleton model type "turban", the only type in its asset pack.
 */
package app.asset

import app.ui.R

object TurbanType : ModelType(
    iconRes = R.drawable.ic_turban,
    typeName = "turban",
) {

}
