/*
 * Contract for listing Vimeo privacy choices and naming the default one.
 */
package app.live.privacy

import com.valrebex.live.service.model.vimeo.VmPrivacy

interface VmPrivacyProvider {

    fun getPrivacyOptions(): List<VmPrivacy>

    fun getDefaultPrivacy(): VmPrivacy
}
