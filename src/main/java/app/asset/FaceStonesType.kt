/*
 * Singleton model type "face_stones", alone in its own asset pack.
 */
package app.asset

import app.ui.R

object FaceStonesType : ModelType(
    iconRes = R.drawable.ic_face_stones,
    typeName = "face_stones",
) {

}
