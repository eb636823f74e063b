package app.live.recorder

import f.c.x0.g_2

/**
 * Forwards every accept call unchanged to the wrapped callback.
 */
internal class FunctionConsumer<T>(private val callback: (T) -> Unit) : g_2<T> {
    override fun accept(t: T) = callback(t)
}
