/*
 * Sealed root of interactor states; out T lets State<Int> pass as State<Any>.
 */
package app.interactors

sealed class State<out T> {
}
