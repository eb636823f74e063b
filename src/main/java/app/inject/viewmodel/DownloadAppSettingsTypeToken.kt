@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.events.delegates.ModelSelectorEvents
import org.kodein.type.TypeReference

/**
 * The name says DownloadAppSettings, but the recorded type argument is ModelSelectorEvents.
 */
class DownloadAppSettingsTypeToken : TypeReference<ModelSelectorEvents>()
