/*
 * Outcome of a permission check; hasPermanentlyDeniedPermissions is null when no Dexter request
 * ran.
 */
package app.permission

data class PermissionResult(
    val areAllPermissionGranted: Boolean,
    val hasPermanentlyDeniedPermissions: Boolean? = null
)
