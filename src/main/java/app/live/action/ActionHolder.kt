/*
 * Stores one optional callback; runAction invokes it, or does nothing if null.
 */
package app.live.action

class ActionHolder {

    var action: (() -> Unit)? = null

    fun runAction() {
        action?.invoke()
    }
}
