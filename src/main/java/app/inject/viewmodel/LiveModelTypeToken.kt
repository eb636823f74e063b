package app.inject.viewmodel

import app.events.delegates.ModelSelectorEvents
import k.e.b.i_2

/**
 * The name says LiveModel, but the recorded type argument is ModelSelectorEvents.
 */
class LiveModelTypeToken : i_2<ModelSelectorEvents>()
