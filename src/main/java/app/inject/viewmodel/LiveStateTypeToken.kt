/*
 * Carries BooleanStateEvent in its generic supertype for use as a DI key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.recorder.BooleanStateEvent
import org.kodein.type.TypeReference

class LiveStateTypeToken : TypeReference<BooleanStateEvent>()
