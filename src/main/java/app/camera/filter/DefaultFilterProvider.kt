/*
 * Builds one ShaderProgram for every CameraFilter2 value at construction. Each program pairs a
 * shared vertex shader with a fragment shader read from raw resources, with a common prefix placed
 * in front of it. After that, lookups are plain map reads. Declaration order matters: vertexShader
 * and fragmentShaderPrefix are declared above filtersByType, so both are set by the time
 * loadShader runs while the map is built.
 */
package app.camera.filter

import android.content.Context
import app.camera.AppConstants.ResourceIds
import app.camera.layout.ShaderProgram
import app.camera.render.CameraFilter2
import app.util.RawResourceReader

class DefaultFilterProvider constructor(context: Context) : FilterProvider {

    private val vertexShader = RawResourceReader.readRawResource(context, ResourceIds.GLSL_VERTEX)

    private val fragmentShaderPrefix = RawResourceReader.readRawResource(context,
            ResourceIds.GLSL_FRAGMENT_PREFIX)

    /**
     * The when is used as an expression, so it must cover every enum value. A new filter will not
     * compile without a shader branch, and the map gets a key for each value.
     */
    private val filtersByType: Map<CameraFilter2, ShaderProgram> = CameraFilter2.values().map { filter ->
        Pair(
                filter, when (filter) {
            CameraFilter2.NONE -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_BASIC))
            CameraFilter2.BW -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_BW))
            CameraFilter2.WARM -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_WARM))
            CameraFilter2.COOL -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_COOL))
            CameraFilter2.NOIR -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_NOIR))
            CameraFilter2.ROSY -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_ROSY))
            CameraFilter2.BOOST -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_BOOST))
            CameraFilter2.FORTY_FIVE -> ShaderProgram(vertexShader, loadShader(context, ResourceIds.GLSL_FRAGMENT_FORTY_FIVE))
        }
        )
    }.toMap()

    /**
     * The prefix goes before the filter-specific source, so every fragment shader starts with the
     * same shared text.
     */
    private fun loadShader(context: Context, shaderId: Int): String {
        val shader = StringBuilder()
        shader.append(fragmentShaderPrefix)
        shader.append(RawResourceReader.readRawResource(context, shaderId))
        return shader.toString()
    }

    /**
     * Null only for a missing key, which the map built from values() leaves out for current
     * filters.
     */
    override fun getFilter(type: CameraFilter2): ShaderProgram? {
        return filtersByType[type]
    }

    /**
     * @return the shader programs of all filters
     */
    override fun getFilters(): Collection<ShaderProgram> {
        return filtersByType.values
    }

}
