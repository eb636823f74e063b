/*
 * Kodein type reference whose captured generic argument is Any.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

class DependencyTokenD : TypeReference<Any>()
