@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Concrete type reference over Any for Kodein tokens.
 */
class DependencyTokenP : TypeReference<Any>()
