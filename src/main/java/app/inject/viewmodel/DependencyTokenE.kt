/*
 * Type reference capturing Any, usable to build a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

class DependencyTokenE : TypeReference<Any>()
