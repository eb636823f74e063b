package app.inject.viewmodel

import app.display.StringResolver
import k.e.b.i_2

/**
 * Despite the name, this carries StringResolver rather than an output settings type.
 */
class OutputSettingsTypeToken : i_2<StringResolver>()
