package app.ui.checkable

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener for RecyclerView that implements endless pagination. Just override
 * [onLoadMore] with your own application logic to load more content.
 */
abstract class EndlessScrollListener
/**
 * Constructor initializing new EndlessScrollListener.
 *
 * @param layoutManager LayoutManager to retrieve the scrolling data for paginated requests. This
 * can be any of the official RecyclerView layout managers.
 */
(private val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Current page being displayed by user.
     */
    private var currentPage = STARTING_PAGE_INDEX

    /**
     * Amount of total items in adapter after last load.
     */
    private var previousTotalItemCount = 0

    /**
     * Tracks whether a new page is already loading so it does not trigger twice.
     */
    private var loading = false

    /**
     * The number of items before the end at which the next page is requested.
     */
    private val visibleThreshold: Int

    /**
     * Main method that must be implemented. Handles loading additional data.
     *
     * @param view running view
     * @param page the page number to load
     * @param totalItemsCount latest item count to append to new page
     */
    abstract fun onLoadMore(view: RecyclerView, page: Int, totalItemsCount: Int)

    // Grids scale the threshold by span count, e.g. 3 spans give 15 items.
    init {
        when (layoutManager) {
            is GridLayoutManager -> visibleThreshold = VISIBLE_THRESHOLD * layoutManager
                    .spanCount
            else -> visibleThreshold = VISIBLE_THRESHOLD
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers report position 0, so they only load while fewer than
        // visibleThreshold items exist.
        val lastVisibleItemPosition = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> 0
        }

        val totalItemCount = layoutManager.itemCount

        // A smaller count means the data was replaced, so paging restarts. With zero items it
        // waits for the first page instead of requesting the next one.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = STARTING_PAGE_INDEX
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // Growth means the pending page arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // E.g. last visible 46 plus threshold 5 is 51, above a total of 50, so the next page is
        // requested.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Incremented before the call, so the first request is page 2.
            currentPage++
            onLoadMore(recyclerView, currentPage, totalItemCount)
            loading = true
        }
    }

    fun resetState() {
        this.currentPage = STARTING_PAGE_INDEX
        this.previousTotalItemCount = 0
        // Blocks requests until the item count grows from zero.
        this.loading = true
    }

    companion object {

        private const val VISIBLE_THRESHOLD = 5
        private const val STARTING_PAGE_INDEX = 1
    }

}
