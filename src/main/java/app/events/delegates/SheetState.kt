/*
 * Two sheet states, each paired with a fixed integer value (3 and 4).
 */
package app.events.delegates

enum class SheetState(val value: Int) {
	EXPANDED(3),
	COLLAPSED(4),
}
