package app.inject.viewmodel

import app.live.privacy.api.PrivacyApi
import k.e.b.i_2

/**
 * Carries PrivacyApi, although the name does not describe that type.
 */
class PlatformTypeToken : i_2<PrivacyApi>()
