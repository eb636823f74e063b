/*
 * Describes a sharing target by package name, label and MIME type. It has hooks to launch it,
 * build a pair of intents for a uri, supply a fragment class and build a share intent for a video.
 */
package live.api.sharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.valrebex.live.service.model.vimeo.VmVideo

interface SharePlatform {
    val packageName: String
    val label: String
    val mimeType: String
    fun launch(activity: Activity, currentIntent: Intent)
    /**
     * Returns two intents for the uri, and each implementation decides their roles.
     */
    fun buildIntents(context: Context, uri: Uri): Pair<Intent, Intent>
    val fragmentClass: Class<out Fragment>

    /**
     * Creates an intent for the given [video].
     */
    fun createShareIntent(context: Context, video: VmVideo): Intent
}
