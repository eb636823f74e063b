/*
 * Singleton model type "butterflies", sharing its asset pack with Butterflies.
 */
package app.asset

import app.ui.R

object ButterfliesType : ModelType(
    iconRes = R.drawable.ic_butterflies,
    typeName = "butterflies",
) {

}
