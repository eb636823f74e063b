/*
 * TypeReference subclass over Any for building a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Type reference capturing Any for Kodein dependency lookup.
 */
class DependencyTokenJ : TypeReference<Any>()
