@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Concrete Kodein TypeReference whose generic argument is Any.
 */
class DependencyTokenK : TypeReference<Any>()
