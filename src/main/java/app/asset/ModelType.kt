/*
 * The base class for model types; it adds nothing to RenderableType beyond marking the kind.
 */
package app.asset

abstract class ModelType(iconRes: Int, typeName: String): RenderableType(iconRes , typeName)
