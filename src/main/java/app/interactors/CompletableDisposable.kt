/*
 * Adapts a Disposable to Cancellable, so cancelling, such as through an emitter's setCancellable,
 * disposes the wrapped subscription.
 */
package app.interactors

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable

class CompletableDisposable: Cancellable {
    private val disposable: Disposable
    constructor(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun cancel() {
        disposable.dispose()
    }

}
