/*
 * A State that holds an integer progress, zero by default.
 */
package app.interactors

class ProgressState<out T>(val progress: Int = 0) : State<T>()
