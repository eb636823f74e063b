/*
 * Singleton model type "crown", the only type in its asset pack.
 */
package app.asset

import app.ui.R

object CrownType : ModelType(
    iconRes = R.drawable.ic_crown,
    typeName = "crown",
) {

}
