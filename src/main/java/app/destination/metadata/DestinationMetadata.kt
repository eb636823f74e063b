package app.destination.metadata

import android.os.Parcelable

/**
 * An interface for the metadata that may be attached to a destination.
 */
interface DestinationMetadata : Parcelable {
    /**
     * An optional error.
     */
    val error: String?
}
