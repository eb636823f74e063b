/*
 * Parcelable base with a nullable id and snippet, extended by YtAccount and YtBroadcast.
 */
package com.valrebex.live.service.model.youtube

import android.os.Parcelable

abstract class YtBaseObject : Parcelable {
    abstract val id: String?
    abstract val snippet: YtSnippet?
}
