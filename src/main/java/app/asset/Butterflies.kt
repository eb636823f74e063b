/*
 * A singleton model type; ModelRenderable2 requires caching for models of this type by default.
 */
package app.asset

import app.resources.R

object Butterflies : ModelType(R.raw.butterflies, "butterflies")
