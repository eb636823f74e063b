/*
 * Keeps ViewModelFactory, from this package, readable at runtime as a generic argument for lookup
 * by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

class ModelSelectorTypeToken : TypeReference<ViewModelFactory>()
