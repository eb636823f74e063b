/*
 * Concrete TypeReference over Any, readable through its superType at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

class DependencyTokenH : TypeReference<Any>()
