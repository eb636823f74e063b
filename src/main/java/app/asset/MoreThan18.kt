/*
 * A singleton model type whose typeName, more18, becomes a folder in model and icon paths.
 */
package app.asset

import app.resources.R

object MoreThan18 : ModelType(R.raw.more18, "more18")
