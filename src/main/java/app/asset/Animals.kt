/*
 * A singleton model type whose typeName, animals, becomes a folder in model and icon paths.
 */
package app.asset

import app.resources.R

object Animals : ModelType( R.raw.animals,"animals")
