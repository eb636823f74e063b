/*
 * Mutable pair of flags: touch defaults to not permitted, scrolling to unlocked.
 */
package app.display

data class ScrollPermittedState(
    var isTouchPermitted: Boolean = false,
    var isScrollUnlocked: Boolean = true
) {
    override fun toString() =
        "ScrollPermittedState(isTouchPermitted=$isTouchPermitted, isScrollUnlocked=$isScrollUnlocked)"
}
