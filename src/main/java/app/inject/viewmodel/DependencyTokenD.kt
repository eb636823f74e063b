package app.inject.viewmodel

import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference makes superType resolve to Any at runtime.
 */
class DependencyTokenD : TypeReference<Any>()
