/*
 * Supplies Vimeo privacy options from a shared list of six types built once in the companion
 * object, so each call returns the same list instance. The default is a new ANYONE object built on
 * each call, and ANYONE is also first in the option list.
 */
package app.live.privacy

import com.valrebex.live.service.model.vimeo.VmPrivacy
import com.valrebex.live.service.model.vimeo.VmPrivacyType

class DefaultVmPrivacyProvider : VmPrivacyProvider {

    companion object {
        private val allOptions =
            listOf(
                VmPrivacy(VmPrivacyType.ANYONE),
                VmPrivacy(VmPrivacyType.ONLY_ME),
                VmPrivacy(VmPrivacyType.PRIVATE_LINK),
                VmPrivacy(VmPrivacyType.HIDDEN),
                VmPrivacy(VmPrivacyType.PASSWORD_PROTECTED),
                VmPrivacy(VmPrivacyType.PEOPLE_I_FOLLOW)
            )
        private val hiddenOptions =
            listOf(
                VmPrivacy(VmPrivacyType.HIDDEN),
                VmPrivacy(VmPrivacyType.PASSWORD_PROTECTED)
            )
    }

    override fun getPrivacyOptions(): List<VmPrivacy> {
        return allOptions
    }

    override fun getDefaultPrivacy(): VmPrivacy {
        return VmPrivacy(VmPrivacyType.ANYONE)
    }
}
