/*
 * Navigates within one FragmentManager container. Both add and replace swap the fragment in
 * containerId and push a back-stack entry named after the fragment's class; only add applies
 * custom animations. Every back-stack change is forwarded to a PublishSubject as a bare Any, so
 * observers learn that a change happened, not what it was.
 */
package app.navigation.fragment

import androidx.fragment.app.FragmentManager
import app.config.ResourceIds
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FragmentRouter(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Router {

    /**
     * A PublishSubject gives subscribers only the changes made after they subscribe.
     */
    private val backStackEvents = PublishSubject.create<Any>()

    init {
        fragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                backStackEvents.onNext(Any())
            }
        })
    }

    override fun observeBackStack(): Observable<Any> = backStackEvents

    // Replaces the container's fragment, animating the transition.
    override fun add(destination: RouterDestination) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                ResourceIds.AnimRes.enter,
                ResourceIds.AnimRes.exit,
                ResourceIds.AnimRes.popEnter,
                ResourceIds.AnimRes.popExit
            )
            .replace(containerId, destination.destinationFragment)
            .addToBackStack(destination.destinationFragment.javaClass.simpleName)
            .commit()
    }

    override fun replace(destination: RouterDestination) {
        fragmentManager.beginTransaction()
            .replace(containerId, destination.destinationFragment)
            .addToBackStack(destination.destinationFragment.javaClass.simpleName)
            .commit()
    }

    override fun getCurrentDestination(): RouterDestination? {
        // Wraps whatever fragment is in the container in a new RouterDestination, or returns null
        // when the container is empty.
        return fragmentManager.findFragmentById(containerId)?.let { RouterDestination(it) }
    }

    override fun canGoBack(): Boolean {
        // Every destination is pushed onto the back stack, so one entry means only the current
        // screen remains; a count of 1 returns false.
        return fragmentManager.backStackEntryCount > 1
    }

    override fun popBackStack() {
        // FragmentManager pops asynchronously, so the resulting change reaches observeBackStack
        // later, through the listener.
        fragmentManager.popBackStack()
    }
}
