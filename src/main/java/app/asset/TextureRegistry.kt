package app.asset

/**
 * Abstract class for managing collections of items.
 *
 * @param items Initial list of items of type [T]
 */
abstract class TextureRegistry<T: AssetItem>(
    items: List<T>
) {
    /**
     * Each bucket holds its type's items in insertion order, together with a round-robin cursor.
     */
    val buckets: MutableMap<RenderableType, Bucket> = mutableMapOf()

    companion object {
        val cache: RenderableGroup = RenderableGroup(MaskCatalog.models)
        // This is a var, so it can be replaced at runtime. resetAll and countFor act on whichever
        // collection is current at call time.
        var currentCollection: TextureCollection = TextureCollection(MaskCatalog.textures)
        val defaults = RoundRobinSelector()

        /**
         * Resets counters of the shared model group and texture collection
         */
        fun resetAll() {
            cache.resetCounters()
            currentCollection.resetCounters()
        }

        /**
         * Returns count of items for a specific type
         */
        fun countFor(type: RenderableType): Int {
            // Types that are neither ModelType nor TextureType report 0 instead of failing.
            val v = when(type) {
                is ModelType -> cache
                is TextureType -> currentCollection
                else -> return 0
            }
            return v.countOf(type)
        }

        /**
         * Returns current position for a specific type
         */
        fun positionFor(type: RenderableType): Int {
            val v = when(type) {
                is ModelType -> cache
                is TextureType -> currentCollection
                else -> return 0
            }
            return v.positionOf(type)
        }
    }

    /**
     * This runs before any subclass init block, so subclasses see the buckets already grouped by
     * type.
     */
    init {
        // Group items by type during registration
        items.forEach { item ->
            // Initialize bucket if it doesn't exist
            if (buckets[item.type] == null) {
                buckets[item.type] = Bucket()
            }
            // Add item to the appropriate bucket
            buckets[item.type]?.items?.add(item)
        }
    }

    /**
     * Filter items by IDs - to be implemented by subclasses
     * @param ids List of item IDs
     * @return List of filtered items
     */
    abstract fun filterByIds(ids: List<String>): List<AssetItem>

    /**
     * Resets all counters for all types
     */
    fun resetCounters() {
        // Only the cursors go back to 0; the items themselves stay.
        buckets.forEach { (_, bucket) ->
            bucket.position = 0
        }
    }

    /**
     * Returns count of items for a specific type
     */
    fun countOf(type: RenderableType): Int {
        return buckets[type]?.items?.size ?: 0
    }

    /**
     * Returns current position for a specific type
     */
    fun positionOf(type: RenderableType): Int {
        return buckets[type]?.position ?: 0
    }

    /**
     * Returns next item of specified type and increments counter
     * If reached end of list, resets counter to 0
     */
    fun nextItem(type: RenderableType): T? {
        // Returns null for a type with no bucket. next() on an empty bucket throws
        // IndexOutOfBoundsException.
        val bucket = buckets[type] ?: return null
        return bucket.next()
    }

    inner class Bucket {
        val items: MutableList<T> = mutableListOf()
        var position = 0

        /**
         * The wrap happens before the read, so position can equal size after the last item. With 3
         * items the order is 0, 1, 2, 0.
         */
        fun next(): T {
            // If we reached the end, reset to 0
            if (position >= items.size) {
                position = 0
            }
            return items[position++]
        }
    }
}
