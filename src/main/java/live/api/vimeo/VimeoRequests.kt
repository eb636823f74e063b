/*
 * Builds the request descriptions for the video host's API: reading the current user, creating,
 * updating and ending live events, fetching one video or its live stats, and paging through live
 * videos. Each request asks for a fixed field list, so every video response carries the same
 * fields. Paths are made from API_BASE_URL, and callers send the bundles.
 */
package live.api.vimeo

import app.capture.model.RequestBundle
import com.valrebex.live.service.model.vimeo.VmLive
import com.valrebex.live.service.model.vimeo.request.CreateEventRequest
import com.valrebex.live.service.model.vimeo.request.UpdateEventRequest

object VimeoRequests {
    /**
     * This is public, so other code can build URLs against the same host.
     */
    const val API_BASE_URL = "https://api.valrebex.com"

    private const val ME_URL = "$API_BASE_URL/me"
    private const val VIDEOS_URL = "$API_BASE_URL/videos"
    private const val ME_VIDEOS_URL = "$API_BASE_URL/me/videos"
    /**
     * getEventStats fills %s with the id through String.format. For example, id "42" gives the
     * videos URL plus "/42/stats/live".
     */
    private const val VIDEO_STATS_URL_FORMAT = "$VIDEOS_URL/%s/stats/live"
    private const val FIELDS_PARAM = "fields"
    private const val PAGE_PARAM = "page"
    private const val PER_PAGE_PARAM = "per_page"
    private const val FILTER_PARAM = "filter"
    private const val USER_FIELDS = "uri,name,account,pictures,live_quota,upload_quota,membership"
    private const val VIDEO_FIELDS = "uri,name,created_time,live,link,pictures,privacy"
    private const val STATS_FIELDS = "viewers,viewers.map,plays,total_view_time"
    private const val LIVE_FILTER = "live"

    /**
     * This is built once when the object is first used, so every create call shares the same body,
     * a CreateEventRequest holding "live".
     */
    val createEventRequest = RequestBundle(
        path = ME_VIDEOS_URL,
        method = RequestBundle.HttpMethod.POST,
        params = mapOf(FIELDS_PARAM to VIDEO_FIELDS),
        body = CreateEventRequest("live").toJson()
    )

    fun getEventStats(id: String): RequestBundle {
        val url = String.format(VIDEO_STATS_URL_FORMAT, id)
        return RequestBundle(
            path = url,
            method = RequestBundle.HttpMethod.GET,
            params = mapOf(FIELDS_PARAM to STATS_FIELDS)
        )
    }

    fun getVideo(id: String): RequestBundle {
        return RequestBundle(
            path = "$VIDEOS_URL/$id",
            method = RequestBundle.HttpMethod.GET,
            params = mapOf(FIELDS_PARAM to VIDEO_FIELDS)
        )
    }

    /**
     * page and perPage are sent as decimal strings without range checks, together with the filter
     * parameter set to "live". For example, page 2 and perPage 25 give "2" and "25".
     */
    fun listLiveVideos(page: Int, perPage: Int): RequestBundle {
        return RequestBundle(
            path = ME_VIDEOS_URL,
            method = RequestBundle.HttpMethod.GET,
            params = mapOf(
                FIELDS_PARAM to VIDEO_FIELDS,
                PAGE_PARAM to page.toString(),
                PER_PAGE_PARAM to perPage.toString(),
                FILTER_PARAM to LIVE_FILTER
            )
        )
    }

    /**
     * This PATCHes the video with the caller's serialized body and asks for VIDEO_FIELDS, so the
     * response has the same shape as getVideo.
     */
    fun updateEvent(id: String, body: UpdateEventRequest): RequestBundle {
        return RequestBundle(
            path = "$VIDEOS_URL/$id",
            method = RequestBundle.HttpMethod.PATCH,
            params = mapOf(FIELDS_PARAM to VIDEO_FIELDS),
            body = body.toJson()
        )
    }

    /**
     * This matches updateEvent but fixes the body to a live status of "done".
     */
    fun endEvent(id: String): RequestBundle {
        val body = UpdateEventRequest(VmLive(status = "done")).toJson()
        return RequestBundle(
            path = "$VIDEOS_URL/$id",
            method = RequestBundle.HttpMethod.PATCH,
            params = mapOf(FIELDS_PARAM to VIDEO_FIELDS),
            body = body
        )
    }
}
