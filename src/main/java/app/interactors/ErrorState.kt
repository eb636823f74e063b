/*
 * A failed State that carries its throwable; toString prints only that error.
 */
package app.interactors

data class ErrorState<out T>(val error: Throwable) : State<T>() {
    override fun toString(): String = "Error(error=$error)"
}
