/*
 * Singleton model type "headdress", alone in its own asset pack.
 */
package app.asset

import app.ui.R

object HeaddressType : ModelType(
    iconRes = R.drawable.ic_headdress,
    typeName = "headdress",
) {

}
