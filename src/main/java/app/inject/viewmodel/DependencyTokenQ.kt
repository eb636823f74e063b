@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * TypeReference subclass with Any as its captured argument.
 */
class DependencyTokenQ : TypeReference<Any>()
