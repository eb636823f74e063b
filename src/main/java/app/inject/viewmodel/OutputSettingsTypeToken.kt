/*
 * Keeps StringResolver readable at runtime as a generic argument, for lookup in the container by
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.display.StringResolver
import org.kodein.type.TypeReference

class OutputSettingsTypeToken : TypeReference<StringResolver>()
