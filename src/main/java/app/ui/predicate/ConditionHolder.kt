/*
 * Holds an optional predicate; evaluate returns false while none is set.
 */
package app.ui.predicate

class ConditionHolder {

    var condition: (() -> Boolean)? = null

    fun evaluate(): Boolean = condition?.invoke() ?: false
}
