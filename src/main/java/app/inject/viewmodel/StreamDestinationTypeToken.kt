/*
 * Keeps FbPrivacyProvider readable at runtime as a generic argument, so the container can look it
 * up by its type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.privacy.FbPrivacyProvider
import org.kodein.type.TypeReference

class StreamDestinationTypeToken : TypeReference<FbPrivacyProvider>()
