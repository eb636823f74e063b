/*
 * Scheduler shortcuts for Completable, Observable and Single: io() subscribes on the IO pool,
 * main() delivers to the Android main thread, and the combined forms chain both.
 */
package app.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Only the subscription and upstream work move to IO; without a later observeOn, results arrive on
 * an IO thread.
 */
fun Completable.io() = subscribeOn(Schedulers.io())

fun <T> Observable<T>.io() = subscribeOn(Schedulers.io())

fun <T> Single<T>.io() = subscribeOn(Schedulers.io())

/**
 * subscribeOn applies upstream wherever it sits in the chain, while the observeOn that follows
 * moves emissions to the main thread.
 */
fun Completable.ioToMain(): Completable {
  return io().main()
}

fun <T> Observable<T>.ioToMain(): Observable<T> = io().main()

fun <T> Single<T>.ioToMain(): Single<T> = io().main()

fun Completable.main() = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.main() = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.main() = observeOn(AndroidSchedulers.mainThread())

/**
 * Both steps use AndroidSchedulers.mainThread(), through the io() and main() operators respectively.
 */
fun Completable.mainToMain(): Completable {
  // subMain() subscribes on the main thread, and main() then observes on it.
  return subMain().main()
}

fun <T> Observable<T>.mainToMain(): Observable<T> = subMain().main()

fun <T> Single<T>.mainToMain(): Single<T> = subMain().main()

/**
 * Same operators as io(), with AndroidSchedulers.mainThread() in place of Schedulers.io().
 */
fun Completable.subMain(): Completable = subscribeOn(AndroidSchedulers.mainThread())

/**
 * Subscribing on the main thread makes work that starts on subscription run there.
 */
fun <T> Observable<T>.subMain(): Observable<T> = subscribeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.subMain(): Single<T> = subscribeOn(AndroidSchedulers.mainThread())
