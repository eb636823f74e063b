/*
 * Answers whether the device counts as a tablet; ResourceTabletChecker implements it.
 */
package app.display

interface TabletChecker {

    fun isTablet(): Boolean
}
