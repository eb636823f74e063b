/*
 * A singleton model type, the default type of ModelRenderable2 and RenderableGroup's only bucket
 * key.
 */
package app.asset

import app.resources.R

object AnyModel  : ModelType(R.raw.any_model, "any_model")
