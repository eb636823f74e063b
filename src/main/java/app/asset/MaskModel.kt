/*
 * A singleton model type whose typeName, mask_model, becomes a folder in model and icon paths.
 */
package app.asset

import app.resources.R

object MaskModel  : ModelType(R.raw.mask_model, "mask_model")
