/*
 * Singleton model type "wreath", the only type in its asset pack.
 */
package app.asset

import app.ui.R

object WreathType : ModelType(
    iconRes = R.drawable.ic_wreath,
    typeName = "wreath",
) {

}
