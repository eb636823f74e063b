/*
 * Supplies a shader program per filter type, or all programs at once.
 */
package app.camera.filter

import app.camera.layout.ShaderProgram
import app.camera.render.CameraFilter2

interface FilterProvider {

    fun getFilter(type: CameraFilter2): ShaderProgram?

    fun getFilters(): Collection<ShaderProgram>
}
