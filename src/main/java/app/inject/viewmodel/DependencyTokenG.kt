/*
 * Captures Any as a type reference for Kodein token lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

class DependencyTokenG : TypeReference<Any>()
