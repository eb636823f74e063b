@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Captures Any so typeToken can build a lookup key.
 */
class DependencyTokenO : TypeReference<Any>()
