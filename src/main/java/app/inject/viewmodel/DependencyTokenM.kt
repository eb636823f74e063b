@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Type reference over Any, resolved through superType at runtime.
 */
class DependencyTokenM : TypeReference<Any>()
