package com.valrebex.live.service.model.facebook

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.valrebex.live.service.api.util.JsonMappable

import kotlinx.android.parcel.Parcelize

/**
 * The privacy settings for any Facebook post.
 */
@Parcelize
data class FbPrivacy(
        @JsonProperty("value")
        val type: FbPrivacyType
) : JsonMappable, Parcelable
