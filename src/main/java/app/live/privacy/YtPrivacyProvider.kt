/*
 * Contract for listing YouTube privacy choices and naming the default one.
 */
package app.live.privacy

import com.valrebex.live.service.model.youtube.YtPrivacy

interface YtPrivacyProvider {

    fun getPrivacyOptions(): List<YtPrivacy>

    fun getDefaultPrivacy(): YtPrivacy
}
