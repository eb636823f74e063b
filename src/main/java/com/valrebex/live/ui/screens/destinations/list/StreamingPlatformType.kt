/*
 * Each platform constant carries a drawable resource for its icon and a string resource for its
 * display name. `StreamingPlatformCell` resolves these ids when it binds a row.
 */
package com.valrebex.live.ui.screens.destinations.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.config.ResourceIds.DrawableIds
import app.config.ResourceIds.StringIds

enum class StreamingPlatformType(@DrawableRes val iconRes: Int, @StringRes val nameRes: Int) {
    VIMEO(
        DrawableIds.icPlatformDefault,
        StringIds.platformDefault
    ),
    FACEBOOK(
        DrawableIds.icPlatformFacebook,
        StringIds.platformFacebook
    ),
    YOUTUBE(
        DrawableIds.icPlatformYoutube,
        StringIds.platformYoutube
    ),
    RTMP(
        DrawableIds.icPlatformRtmp,
        StringIds.platformRtmp
    )
}
