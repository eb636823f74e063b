/*
 * Pairs a display text with an action that runs when the item is triggered.
 */
package app.display

interface ActionItem {
    fun provideActionText(): String
    fun handleAction()
}
