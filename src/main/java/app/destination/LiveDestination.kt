/*
 * Parcelable contract that gives each streaming destination mutable metadata plus active and
 * hidden flags.
 */
package app.destination

import android.os.Parcelable
import app.destination.metadata.DestinationMetadata

interface LiveDestination : Parcelable {
    var metadata: DestinationMetadata?
    var isActive: Boolean
    var isHidden: Boolean
}
