/*
 * Callback contract for requesting a renderable of a given type.
 */
package app.ar.face

import app.asset.RenderableType

interface TestListener {
    fun request(type: RenderableType)
}
