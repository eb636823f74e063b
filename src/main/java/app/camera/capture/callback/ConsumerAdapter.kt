/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each value.
 */
package app.camera.capture.callback

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val callback: (result: T) -> Unit) : Consumer<T> {
    override fun accept(result: T) {
        callback(result)
    }
}
