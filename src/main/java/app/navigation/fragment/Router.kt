/*
 * Navigation contract over destinations: push, swap, inspect, pop, and observe back-stack changes.
 */
package app.navigation.fragment

import io.reactivex.Observable

interface Router {

    fun observeBackStack(): Observable<Any>

    fun add(destination: RouterDestination)

    fun replace(destination: RouterDestination)

    fun getCurrentDestination(): RouterDestination?

    fun canGoBack(): Boolean

    fun popBackStack()
}
