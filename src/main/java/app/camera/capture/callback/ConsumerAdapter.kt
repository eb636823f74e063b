package app.camera.capture.callback

import f.c.x0.g_2

/**
 * Hands every accepted result straight to the wrapped lambda, unchanged.
 */
class ConsumerAdapter<T>(private val callback: (result: T) -> Unit) : g_2<T> {
    override fun accept(result: T) {
        callback(result)
    }
}
