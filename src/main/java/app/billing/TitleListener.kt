/*
 * Callback for passing an updated title as a plain string.
 */
package app.billing

interface TitleListener {
    fun onTitleChanged(title: String)
}
