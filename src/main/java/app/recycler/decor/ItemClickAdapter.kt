package app.recycler.decor

import com.livermor.delegateadapter.delegate.KDelegateAdapter
import kotlin.reflect.KClass

/**
 * A [KDelegateAdapter] that additionally holds a click listener for data items, for its subclasses to use.
 *
 * @param itemClickListener The lambda callback which will be invoked when a specific recycle view item
 * is clicked.
 */
open abstract class ItemClickAdapter<T : Any>(
    var itemClickListener: ((T) -> Unit)? = null
) : KDelegateAdapter<T>() {

    /**
     * Matches by runtime class, so instances of subclasses of T also match. pos must be a valid
     * index into list.
     */
    override fun isForViewType(list: List<*>, pos: Int): Boolean =
        itemClazz().isInstance(list[pos])

    /**
     * This is the class metadata of the item used in [isForViewType] to determine this adapter
     * is used for rendering an item.
     */
    abstract fun itemClazz(): KClass<T>
}
