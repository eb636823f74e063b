/*
 * The base of the asset types: an icon resource id plus a typeName that forms the asset folder
 * paths.
 */
package app.asset

abstract class RenderableType(val iconRes: Int, val typeName: String)
