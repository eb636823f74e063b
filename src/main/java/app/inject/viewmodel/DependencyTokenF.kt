/*
 * TypeReference subclass fixing its type argument to Any.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import org.kodein.type.TypeReference

class DependencyTokenF : TypeReference<Any>()
