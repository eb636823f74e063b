/*
 * Reads tablet status from a boolean resource, so the answer follows the resource qualifier the
 * system picks for the current configuration.
 */
package app.display

import android.content.Context
import app.config.ResourceIds

class ResourceTabletChecker(
    private val context: Context
) : TabletChecker {

    override fun isTablet(): Boolean {
        return context
            .resources
            .getBoolean(ResourceIds.BoolRes.tablet)
    }
}
