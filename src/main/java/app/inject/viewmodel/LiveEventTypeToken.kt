/*
 * Subclass whose generic supertype, RecorderErrorDelegate, serves as a DI key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.recorder.RecorderErrorDelegate
import org.kodein.type.TypeReference

class LiveEventTypeToken : TypeReference<RecorderErrorDelegate>()
