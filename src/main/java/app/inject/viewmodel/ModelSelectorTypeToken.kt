package app.inject.viewmodel

import k.e.b.i_2

/**
 * ViewModelFactory is not imported, so the name resolves within this package.
 */
class ModelSelectorTypeToken : i_2<ViewModelFactory>()
