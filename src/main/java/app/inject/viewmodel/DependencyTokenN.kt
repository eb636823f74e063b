@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Kodein TypeReference subclass fixing its argument to Any.
 */
class DependencyTokenN : TypeReference<Any>()
