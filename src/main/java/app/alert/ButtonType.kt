/*
 * Which alert button was clicked, with a check for each kind.
 */
package app.alert

enum class ButtonType {
    POSITIVE, NEGATIVE;

    fun isNegative() = this == NEGATIVE

    fun isPositive() = this == POSITIVE
}
