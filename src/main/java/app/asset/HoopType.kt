/*
 * Singleton model type "hoop", the only type in its asset pack.
 */
package app.asset

import app.ui.R

object HoopType: ModelType(
    iconRes = R.drawable.ic_hoop,
    typeName = "hoop",
){

}
