/*
 * Puts every given model into one bucket keyed by AnyModel, whatever its own type, so an id lookup
 * searches the whole list.
 */
package app.asset

class RenderableGroup(renderables : List<ModelRenderable2>):
    TextureRegistry<ModelRenderable2>(renderables) {
    val anyType = AnyModel

    init {
        this.buckets[anyType] = Bucket().apply {
            items.addAll(renderables)
        }
    }

    override fun filterByIds(ids: List<String>): List<ModelRenderable2> {
        return buckets[anyType]!!.items.filter { it.assetId in ids }
    }

}
