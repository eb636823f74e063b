/*
 * Keeps PrivacyApi readable at runtime as a generic argument, for lookup in the container by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.privacy.api.PrivacyApi
import org.kodein.type.TypeReference

class PlatformTypeToken : TypeReference<PrivacyApi>()
