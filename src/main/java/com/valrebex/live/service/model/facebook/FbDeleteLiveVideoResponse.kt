package com.valrebex.live.service.model.facebook

/** Response from Facebook upon deleting a broadcast. */
data class FbDeleteLiveVideoResponse(val success: Boolean)
