/*
 * Hands out MaskCatalog's combinations in order and wraps back to the first one after the last.
 */
package app.asset

class RoundRobinSelector {
    private var index = 0
    fun next(): CompositeContainer {
        val i = if(index >= MaskCatalog.combinations.size) 0 else index
        index =  i
        return MaskCatalog.combinations[index++]
    }
}
