/*
 * Checks and requests runtime permissions for one activity. requestPermissions either runs a
 * Dexter request and emits a PermissionResult built from its report, or, without the system
 * dialog, emits a plain grant check. The companion flag permanentlyDenied carries the previous
 * report's permanent-denial state across calls and instances. As a result,
 * hasPermanentlyDeniedPermissions is true only when forceRefresh is set and both the current and
 * previous reports show a permanent denial.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import io.reactivex.Observable

class PermissionRequester(
    val activity: Activity
) {

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance in the process.
         */
        var permanentlyDenied = false
    }

    fun arePermissionsGranted(permissions: List<String>): Boolean {
        val permissionsResult = checkPermissions(permissions)

        return permissionsResult.areAllPermissionGranted
    }

    fun requestPermissions(
        permissions: List<String>,
        showSystemDialog: Boolean = true,
        forceRefresh: Boolean = false
    ): Observable<PermissionResult> {
        // Emits one result and never calls onComplete, in both branches.
        return Observable.create<PermissionResult> { emitter ->
            if (showSystemDialog) {
                launchPermissionRequest(permissions, object : MultiplePermissionsListener {

                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        emitter.onNext(
                            PermissionResult(
                                report?.areAllPermissionsGranted() ?: false,
                                forceRefresh &&
                                    report?.isAnyPermissionPermanentlyDenied ?: false &&
                                    permanentlyDenied
                            )
                        )

                        // Updated after emitting, so each emission is compared with the previous
                        // report, not the current one.
                        permanentlyDenied = report?.isAnyPermissionPermanentlyDenied ?: false
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        // Continues the request without showing any rationale.
                        token?.continuePermissionRequest()
                    }
                })
            } else {
                // A check-only result leaves hasPermanentlyDeniedPermissions null.
                emitter.onNext(checkPermissions(permissions))
            }
        }
    }

    private fun checkPermissions(permissions: List<String>): PermissionResult {
        // Duplicate names collapse in toMap. An empty list yields true, because all over no values
        // is true.
        val permissionGrantedMap = permissions.map { Pair(it, it.isPermissionGranted) }.toMap()

        return PermissionResult(permissionGrantedMap.values.all { it })
    }

    private val String.isPermissionGranted: Boolean
        get() {
            return ContextCompat.checkSelfPermission(this@PermissionRequester.activity, this) == PackageManager.PERMISSION_GRANTED
        }

    private fun launchPermissionRequest(permissions: List<String>, listener: MultiplePermissionsListener) {
        Dexter.withContext(activity)
            .withPermissions(permissions)
            .withListener(listener)
            .check()
    }
}
