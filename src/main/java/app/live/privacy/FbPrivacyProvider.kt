/*
 * Contract for listing Facebook privacy choices and naming the default one.
 */
package app.live.privacy

import com.valrebex.live.service.model.facebook.FbPrivacy

interface FbPrivacyProvider {

    fun getPrivacyOptions(): List<FbPrivacy>

    fun getDefaultPrivacy(): FbPrivacy
}
