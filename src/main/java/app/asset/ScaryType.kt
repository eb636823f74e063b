/*
 * Singleton model type "scary", alone in its own asset pack.
 */
package app.asset

import app.ui.R

object ScaryType : ModelType(
    iconRes = R.drawable.ic_scary,
    typeName = "scary",
) {

}
