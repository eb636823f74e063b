package app.inject.viewmodel

import app.stream.destinations.SelectedDestinations
import k.e.b.i_2

/**
 * Carries SelectedDestinations, although the name does not describe that type.
 */
class EncoderTypeToken : i_2<SelectedDestinations>()
