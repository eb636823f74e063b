/*
 * Builds the request descriptions for Graph API calls: fixed requests for the current user and
 * their managed accounts, and per-node requests that create, delete or end a live video. Each
 * builder fills the `{id}` placeholder in a URL template and returns a RequestBundle. Sending the
 * bundles is left to the caller.
 */
package live.api.facebook

import app.capture.model.RequestBundle
import com.valrebex.live.service.model.facebook.FbDestination
import com.valrebex.live.service.model.facebook.FbPrivacy

object FacebookRequests {

    private const val BASE_URL = "https://graph.facebook.com"
    /**
     * The builders substitute this marker with String.replace. For example, LIVE_VIDEOS_URL with
     * id "123" becomes the base URL plus "/123/live_videos".
     */
    private const val ID_PLACEHOLDER = "{id}"

    private const val ME_URL = "$BASE_URL/me"
    private const val ME_ACCOUNTS_URL = "$BASE_URL/me/accounts"
    private const val NODE_URL = "$BASE_URL/$ID_PLACEHOLDER"
    private const val LIVE_VIDEOS_URL = "$BASE_URL/$ID_PLACEHOLDER/live_videos"

    private const val FIELDS_PARAM = "fields"
    private const val END_LIVE_VIDEO_PARAM = "end_live_video"

    /**
     * This is public, unlike the other parameter names, so code outside this object can refer to
     * the same key.
     */
    const val ACCESS_TOKEN_PARAM = "access_token"
    private const val PRIVACY_PARAM = "privacy"
    private const val DESCRIPTION_PARAM = "description"

    private const val ME_FIELDS = "id,name,email"

    private const val ACCOUNTS_FIELDS = "id,name,access_token, is_published"

    private const val LIVE_VIDEO_FIELDS = "id,title,stream_url,secure_stream_url,permalink_url,status"

    /**
     * This bundle and accountsRequest are built once when the object is first used, and neither
     * sets an access token parameter itself.
     */
    val meRequest = RequestBundle(
        path = ME_URL,
        method = RequestBundle.HttpMethod.GET,
        params = mapOf(
            FIELDS_PARAM to ME_FIELDS
        )
    )

    val accountsRequest = RequestBundle(
        path = ME_ACCOUNTS_URL,
        method = RequestBundle.HttpMethod.GET,
        params = mapOf(
            FIELDS_PARAM to ACCOUNTS_FIELDS
        )
    )

    /**
     * The request posts to the destination's own live_videos edge and sends the destination's
     * access token, so it uses that token rather than a user-level one. The privacy setting is
     * serialized through toJson, the title goes in the description parameter, and the fields list
     * asks for the stream URLs in the response.
     */
    fun createLiveVideo(destination: FbDestination, privacy: FbPrivacy, title: String): RequestBundle {

        val url = LIVE_VIDEOS_URL.replace(ID_PLACEHOLDER, destination.id)

        return RequestBundle(
            path = url,
            method = RequestBundle.HttpMethod.POST,
            params = mapOf(
                FIELDS_PARAM to LIVE_VIDEO_FIELDS,
                ACCESS_TOKEN_PARAM to destination.accessToken,
                PRIVACY_PARAM to privacy.toJson(),
                DESCRIPTION_PARAM to title
            )
        )
    }

    /**
     * This shares the node URL with endLiveVideo and differs only in using DELETE with no
     * parameters, so no token is attached here.
     */
    fun deleteLiveVideo(id: String): RequestBundle {
        val url = NODE_URL.replace(ID_PLACEHOLDER, id)

        return RequestBundle(
            path = url,
            method = RequestBundle.HttpMethod.DELETE
        )
    }

    /**
     * This ends the broadcast by POSTing end_live_video=true to the same node URL, rather than
     * deleting it.
     */
    fun endLiveVideo(id: String): RequestBundle {

        val url = NODE_URL.replace(ID_PLACEHOLDER, id)

        return RequestBundle(
            path = url,
            method = RequestBundle.HttpMethod.POST,
            params = mapOf(
                END_LIVE_VIDEO_PARAM to "true"
            )
        )
    }
}
