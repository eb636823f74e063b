@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Captures Any as a TypeReference for use with typeToken.
 */
class DependencyTokenL : TypeReference<Any>()
