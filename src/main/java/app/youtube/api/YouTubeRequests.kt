/*
 * Builds RequestBundle descriptions of YouTube Data API v3 calls for live streaming: listing the
 * caller's channels and persistent broadcasts, creating broadcasts and streams, binding a stream
 * to a broadcast and changing a broadcast's status. Each function only assembles a path, an HTTP
 * method, query parameters and, for the create calls, a JSON body serialized with the shared
 * object mapper; nothing is sent here. The two fixed GET requests are built once and reused
 * through getters.
 */
package app.youtube.api

import app.capture.model.RequestBundle
import com.valrebex.live.service.api.util.getYoutubeObjectMapper
import com.valrebex.live.service.model.youtube.request.CreateBroadcastRequest
import com.valrebex.live.service.model.youtube.request.CreateLiveStreamRequest

object YouTubeRequests {
    private const val BASE_URL = "https://www.googleapis.com"
    private const val CHANNELS_URL = "$BASE_URL/youtube/v3/channels"
    private const val LIVE_BROADCASTS_URL = "$BASE_URL/youtube/v3/liveBroadcasts"
    private const val BIND_BROADCAST_URL = "$LIVE_BROADCASTS_URL/bind"
    private const val TRANSITION_BROADCAST_URL = "$LIVE_BROADCASTS_URL/transition"
    private const val LIVE_STREAMS_URL = "$BASE_URL/youtube/v3/liveStreams"

    private const val PARAM_ID = "id"
    private const val PARAM_PART = "part"
    private const val PARAM_BROADCAST_TYPE = "broadcastType"
    private const val PARAM_BROADCAST_STATUS = "broadcastStatus"
    private const val PARAM_MINE = "mine"
    private const val PARAM_STREAM_ID = "streamId"

    private const val VALUE_PERSISTENT = "persistent"
    private const val VALUE_SNIPPET = "snippet"

    /**
     * These part lists set which resource sections the API returns; stream requests also ask for
     * cdn.
     */
    private const val BROADCAST_PARTS = "id,snippet,status,contentDetails"
    private const val STREAM_PARTS = "id,snippet,status,contentDetails,cdn"
    private const val VALUE_TRUE = "true"

    /**
     * Attaches stream livestreamId to broadcast broadcastId; both ids go in query parameters and
     * the request has no body.
     */
    fun bindBroadcast(broadcastId: String, livestreamId: String) = RequestBundle(
        path = BIND_BROADCAST_URL,
        method = RequestBundle.HttpMethod.POST,
        params = mapOf(
            PARAM_ID to broadcastId,
            PARAM_STREAM_ID to livestreamId,
            PARAM_PART to BROADCAST_PARTS
        )
    )

    /**
     * status is passed through as given, as the broadcastStatus value the broadcast should move
     * to.
     */
    fun transitionBroadcast(broadcastId: String, status: String) = RequestBundle(
        path = TRANSITION_BROADCAST_URL,
        method = RequestBundle.HttpMethod.POST,
        params = mapOf(
            PARAM_ID to broadcastId,
            PARAM_BROADCAST_STATUS to status,
            PARAM_PART to BROADCAST_PARTS
        )
    )

    /**
     * Create calls carry the resource in a JSON body, while part stays a query parameter.
     */
    fun createBroadcast(body: CreateBroadcastRequest) = RequestBundle(
        path = LIVE_BROADCASTS_URL,
        method = RequestBundle.HttpMethod.POST,
        params = mapOf(PARAM_PART to BROADCAST_PARTS),
        body = body.toJson(getYoutubeObjectMapper())
    )

    fun createLiveStream(body: CreateLiveStreamRequest) = RequestBundle(
        path = LIVE_STREAMS_URL,
        method = RequestBundle.HttpMethod.POST,
        params = mapOf(PARAM_PART to STREAM_PARTS),
        body = body.toJson(getYoutubeObjectMapper())
    )

    fun getBroadcast(broadcastId: String) = RequestBundle(
        path = LIVE_BROADCASTS_URL,
        method = RequestBundle.HttpMethod.GET,
        params = mapOf(
            PARAM_ID to broadcastId,
            PARAM_PART to BROADCAST_PARTS
        )
    )

    /**
     * Built once when the object initializes; mine=true limits results to the authorized account's
     * channels, and only snippet is returned.
     */
    private val MINE_CHANNELS_REQUEST = RequestBundle(
        path = CHANNELS_URL,
        method = RequestBundle.HttpMethod.GET,
        params = mapOf(
            PARAM_PART to VALUE_SNIPPET,
            PARAM_MINE to VALUE_TRUE
        )
    )

    val mineChannelsRequest: RequestBundle
        get() = MINE_CHANNELS_REQUEST

    /**
     * Lists the account's broadcasts filtered to broadcastType persistent, with the full broadcast
     * parts.
     */
    private val MINE_BROADCASTS_REQUEST = RequestBundle(
        path = LIVE_BROADCASTS_URL,
        method = RequestBundle.HttpMethod.GET,
        params = mapOf(
            PARAM_PART to BROADCAST_PARTS,
            PARAM_BROADCAST_TYPE to VALUE_PERSISTENT,
            PARAM_MINE to VALUE_TRUE
        )
    )

    val mineBroadcastsRequest: RequestBundle
        get() = MINE_BROADCASTS_REQUEST

    /**
     * Fetches one live stream by boundId, requesting the stream parts including cdn.
     */
    fun getLiveStream(boundId: String) = RequestBundle(
        path = LIVE_STREAMS_URL,
        method = RequestBundle.HttpMethod.GET,
        params = mapOf(
            PARAM_PART to STREAM_PARTS,
            PARAM_ID to boundId
        )
    )
}
