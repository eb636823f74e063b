/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value straight to it.
 */
package app.live.recorder

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = callback(t)
}
