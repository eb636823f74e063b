/*
 * Singleton model type "glasses", the only type in its asset pack.
 */
package app.asset

import app.ui.R

object GlassesType : ModelType(
    iconRes = R.drawable.ic_glasses,
    typeName = "glasses",
) {

}
