/*
 * Parcelable holder of an alert's nullable texts and its cancelable flag, defaulting to
 * cancelable.
 */
package app.alert

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
internal class AlertConfig(
    val title: String?,
    val message: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    var isCancelable: Boolean = true
) : Parcelable
